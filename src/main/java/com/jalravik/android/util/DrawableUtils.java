/*
 * Loads a drawable through ColorResources and passes it through DrawableCompat.f. It then hands
 * that result, with the color of colorResId, to DrawableCompat.a and returns it.
 */
package com.jalravik.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    public static Drawable getTintedDrawable(Context context, int drawableResId, int colorResId) {

        Drawable drawable = android.support.v4.graphics.drawable.DrawableCompat.f(ColorResources.getDrawable(context, drawableResId));
        android.support.v4.graphics.drawable.DrawableCompat.a(drawable, ColorResources.getColor(context, colorResId, null));

        return drawable;
    }
}
