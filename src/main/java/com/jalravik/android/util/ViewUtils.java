package com.jalravik.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setBackgroundDrawable(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * Whether a raw (screen) touch point falls on the view, widened on every side by slop. The
     * view's screen position is written into location, which must hold two ints.
     */
    public static boolean isTouchInView(View view, int[] location, float rawX, float rawY, float slop) {
        view.getLocationOnScreen(location);
        return rawX >= location[0] - slop && rawX <= location[0] + view.getWidth() + slop
                && rawY >= location[1] - slop && rawY <= location[1] + view.getHeight() + slop;
    }

    public static boolean isTouchOnView(View view, int[] location, float rawX, float rawY, float slop) {
        return isTouchInView(view, location, rawX, rawY, slop);
    }

    public static boolean isTouchInside(View view, int[] location, float rawX, float rawY, float slop) {
        return isTouchInView(view, location, rawX, rawY, slop);
    }

    /**
     * Hides the soft keyboard of the window the view is in; a null view does nothing.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard of the fragment's window, if the fragment has a view.
     */
    public static void hideFragmentKeyboard(Fragment fragment) {
        hideKeyboard(fragment.w());
    }
}
