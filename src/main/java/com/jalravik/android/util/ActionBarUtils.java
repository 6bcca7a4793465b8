/*
 * Sets either a text title or a custom logo view on the object that an AppCompatActivity returns
 * from g(). The Fragment overloads forward to the activity overloads only after their guards pass.
 * The activity overloads do nothing when the activity or the result of g() is null. setTitle
 * passes true to b() and false to c(), and setLogo passes the reverse, so whichever of the two
 * runs last sets both flags.
 */
package com.jalravik.android.util;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalravik.android.R;

public class ActionBarUtils {

    /**
     * Delegates to the activity overload only when the fragment is non-null, passes the r() and
     * q() checks, and k() returns an AppCompatActivity; otherwise nothing happens.
     */
    public static void setTitle(Fragment fragment, String title) {
        if (fragment != null && !fragment.r() && fragment.q() && fragment.k() != null &&
                fragment.k() instanceof AppCompatActivity) {
            setTitle((AppCompatActivity) fragment.k(), title);
        }
    }

    public static void setTitle(AppCompatActivity activity, String title) {
        if (activity != null) {
            final android.support.v7.app.ActionBar actionBar = activity.g();
            if (actionBar != null) {
                actionBar.b(true);
                actionBar.a((View) null);
                actionBar.c(false);
                actionBar.a(title);
            }
        }
    }

    /**
     * The image is wrapped in a RelativeLayout so its params can pin it to the left edge and
     * centre it vertically. Its width is the action_bar_logo_width dimension in pixels, and its
     * height wraps the image.
     */
    public static void setLogo(AppCompatActivity activity, int logoResId) {
        if (activity != null) {
            final android.support.v7.app.ActionBar actionBar = activity.g();
            if (actionBar != null) {
                final RelativeLayout relativeLayout = new RelativeLayout(activity);
                final ImageView imageView = new ImageView(activity);
                imageView.setImageResource(logoResId);

                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        activity.getResources().getDimensionPixelSize(R.dimen.action_bar_logo_width),
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                imageView.setLayoutParams(params);

                relativeLayout.addView(imageView);

                actionBar.b(false);
                actionBar.a(relativeLayout);
                actionBar.c(true);
            }
        }
    }

    /**
     * Uses the same guard as the Fragment setTitle: a null fragment, a failed r() or q() check, or
     * a host from k() that is not an AppCompatActivity makes this call do nothing.
     */
    public static void setLogo(Fragment fragment, int logoResId) {
        if (fragment != null && !fragment.r() && fragment.q() && fragment.k() != null &&
                fragment.k() instanceof AppCompatActivity) {
            setLogo((AppCompatActivity) fragment.k(), logoResId);
        }
    }
}
