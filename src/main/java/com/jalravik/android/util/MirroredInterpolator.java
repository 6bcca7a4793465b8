/*
 * Folds an interpolation fraction so the wrapped interpolator runs forward over the first half of
 * an animation and backward over the second.
 */
package com.jalravik.android.util;

import android.view.animation.Interpolator;

public class MirroredInterpolator implements Interpolator {

    private final Interpolator wrapped;

    public MirroredInterpolator(Interpolator wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public float getInterpolation(float input) {
        return wrapped.getInterpolation(mirror(input));
    }

    /**
     * Maps 0.25 to 0.5, 0.5 to 1, 0.75 to 0.5 and 1 to 0, so the animated value ends where it
     * began.
     */
    private float mirror(float input) {
        return (input <= 0.5f ? input * 2.0f : Math.abs(input - 1) * 2);
    }
}
