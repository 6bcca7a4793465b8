/*
 * Stand-in for Glide (com.bumptech.glide.Glide), image loading, by its real name; the obfuscated
 * com.b.a.h_2 is the same entry point.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
