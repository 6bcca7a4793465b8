/*
 * Stand-in for the support library's ViewCompat (android.support.v4.view), handed on to the
 * platform View.
 */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    /** animate(View). */
    public static ViewPropertyAnimatorCompat r(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }

    /** setTranslationX(View, float). */
    public static void a(View view, float value) {
        view.setTranslationX(value);
    }
}
