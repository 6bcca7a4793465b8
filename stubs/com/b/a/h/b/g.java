/*
 * Stand-in for Glide's SimpleTarget (com.bumptech.glide.request.target.SimpleTarget) under the
 * obfuscated name the code uses: a target that only takes the result.
 */
package com.b.a.h.b;

import android.graphics.drawable.Drawable;

public abstract class g<Z> implements k<Z> {

    @Override
    public void a(Drawable placeholder) {
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
    }
}
