/*
 * Stand-in for Glide's Target (com.bumptech.glide.request.target.Target) under the obfuscated
 * name the code uses: where a load shows its placeholder, its result or its error.
 */
package com.b.a.h.b;

import android.graphics.drawable.Drawable;

import com.b.a.h.a.d_2;

public interface k<R> {

    /** onLoadStarted(Drawable placeholder). */
    void a(Drawable placeholder);

    /** onResourceReady(R, GlideAnimation). */
    void a(R resource, d_2 animation);

    /** onLoadFailed(Exception, Drawable errorDrawable). */
    void a(Exception e, Drawable errorDrawable);
}
