/*
 * Stand-in for the support library's ViewPropertyAnimatorCompat (the type ViewCompat.animate
 * returns; the code never names it), handed on to the platform ViewPropertyAnimator.
 */
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewPropertyAnimatorCompat {

    private final View mView;
    private final ViewPropertyAnimator mAnimator;
    private ViewPropertyAnimatorListener mListener;

    ViewPropertyAnimatorCompat(View view) {
        mView = view;
        mAnimator = view.animate();
    }

    /** translationX(float). */
    public ViewPropertyAnimatorCompat b(float value) {
        mAnimator.translationX(value);
        return this;
    }

    /** translationY(float). */
    public ViewPropertyAnimatorCompat c(float value) {
        mAnimator.translationY(value);
        return this;
    }

    /** alpha(float). */
    public ViewPropertyAnimatorCompat a(float value) {
        mAnimator.alpha(value);
        return this;
    }

    /** setDuration(long). */
    public ViewPropertyAnimatorCompat a(long duration) {
        mAnimator.setDuration(duration);
        return this;
    }

    /** setListener(ViewPropertyAnimatorListener). */
    public ViewPropertyAnimatorCompat a(ViewPropertyAnimatorListener listener) {
        mListener = listener;
        return this;
    }

    /** start(). */
    public void c() {
        final ViewPropertyAnimatorListener listener = mListener;
        if (listener == null) {
            mAnimator.setListener(null);
        } else {
            mAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(mView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(mView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(mView);
                }
            });
        }
        mAnimator.start();
    }
}
