/*
 * Stand-in for Glide's GlideAnimation (com.bumptech.glide.request.animation) under the obfuscated
 * name the code uses. The loader stand-in shows results without animation and passes null.
 */
package com.b.a.h.a;

public interface d_2 {
}
