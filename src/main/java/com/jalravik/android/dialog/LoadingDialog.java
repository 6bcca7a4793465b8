/*
 * Non-cancelable, untitled progress dialog that shows a pulsing heart image in place of the
 * default layout. The image and its looping animator are created once. show installs the image and
 * starts the pulse, and hide and dismiss end it.
 */
package com.jalravik.android.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalravik.android.R;
import com.jalravik.android.util.AnimatorUtils;
import com.jalravik.android.util.ScreenUtils;

public class LoadingDialog extends ProgressDialog {

    private final ImageView imageView;
    private final Animator animator;

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);

        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        imageView = new ImageView(getContext());

        imageView.setImageResource(R.drawable.loading_heart);

        animator = AnimatorUtils.createPulseAnimator(imageView, 1f, 0.8f, ValueAnimator.INFINITE, 1000);
    }

    @Override
    public void show() {
        super.show();
        // Content is set after super.show so it replaces the standard progress layout. The height
        // is a fifth of the screen width, e.g. 216 px on a screen 1080 px wide.
        setContentView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 5));
        imageView.setVisibility(View.VISIBLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        animator.start();
    }

    @Override
    public void hide() {
        animator.end();
        imageView.clearAnimation();

        super.hide();
    }

    @Override
    public void dismiss() {
        animator.end();
        super.dismiss();
    }
}
