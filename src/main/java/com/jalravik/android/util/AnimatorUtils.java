/*
 * Builds ready-to-start animators on a view's scaleX, scaleY or alpha property. The pulse and fade
 * builders wrap an AccelerateInterpolator in MirroredInterpolator, so each repetition runs from
 * the start value to the end value and back within one duration. The bounce builder plays once and
 * stays at its end value.
 */
package com.jalravik.android.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

public class AnimatorUtils {

    /**
     * Worked example with from 1 and to 1.2: at a quarter of the duration the mirrored fraction is
     * 0.5, which accelerates to 0.25 and gives scale 1.05. At the half the scale peaks at 1.2, and
     * at the end it is back at 1.0. The repeat count and duration are set on both child animators
     * so X and Y stay in step.
     */
    public static Animator createPulseAnimator(View view, float from, float to, int repeatCount,
                                               long duration) {
        final ObjectAnimator animatorX = ObjectAnimator
                .ofFloat(view, "scaleX", from, to);

        final ObjectAnimator animatorY = ObjectAnimator
                .ofFloat(view, "scaleY", from, to);

        animatorX.setRepeatCount(repeatCount);
        animatorX.setDuration(duration);

        animatorY.setRepeatCount(repeatCount);
        animatorY.setDuration(duration);

        final AnimatorSet pulseAnimator = new AnimatorSet();
        pulseAnimator.play(animatorX).with(animatorY);
        pulseAnimator.setInterpolator(new MirroredInterpolator(new AccelerateInterpolator()));
        return pulseAnimator;
    }

    public static Animator createFadeAnimator(View view, float from, float to, int repeatCount,
                                              long duration) {
        final ObjectAnimator animatorAlpha = ObjectAnimator
                .ofFloat(view, "alpha", from, to);

        animatorAlpha.setRepeatCount(repeatCount);
        animatorAlpha.setDuration(duration);

        final AnimatorSet pulseAnimator = new AnimatorSet();
        pulseAnimator.play(animatorAlpha);
        pulseAnimator.setInterpolator(new MirroredInterpolator(new AccelerateInterpolator()));
        return pulseAnimator;
    }

    /**
     * The repeat count is fixed at 0 and the interpolator is not mirrored, so the view finishes at
     * scale to, bouncing near the end.
     */
    public static Animator createBounceScaleAnimator(View view, float from, float to,
                                                     long duration) {
        final ObjectAnimator animatorX = ObjectAnimator
                .ofFloat(view, "scaleX", from, to);

        final ObjectAnimator animatorY = ObjectAnimator
                .ofFloat(view, "scaleY", from, to);

        animatorX.setRepeatCount(0);
        animatorX.setDuration(duration);

        animatorY.setRepeatCount(0);
        animatorY.setDuration(duration);

        final AnimatorSet pulseAnimator = new AnimatorSet();
        pulseAnimator.play(animatorX).with(animatorY);
        pulseAnimator.setInterpolator(new BounceInterpolator());
        return pulseAnimator;
    }

}
