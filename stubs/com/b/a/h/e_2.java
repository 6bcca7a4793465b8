/*
 * Stand-in for Glide's RequestListener (com.bumptech.glide.request.RequestListener) under the
 * obfuscated name the code uses. Returning true means the listener has handled the outcome, so
 * the target is left alone.
 */
package com.b.a.h;

import com.b.a.h.b.k;

public interface e_2<T, R> {

    /** onException(Exception, model, Target, isFirstResource). */
    boolean a(Exception e, T model, k<R> target, boolean isFirstResource);

    /** onResourceReady(resource, model, Target, isFromMemoryCache, isFirstResource). */
    boolean a(R resource, T model, k<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
