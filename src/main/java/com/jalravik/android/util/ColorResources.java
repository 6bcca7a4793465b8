package com.jalravik.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Reads colors and drawables from the app's resources.
 */
public class ColorResources {

    /**
     * A null theme reads the color without theme attributes.
     */
    public static int getColor(Context context, int colorResId, Resources.Theme theme) {
        return context.getResources().getColor(colorResId, theme);
    }

    /**
     * Styled by the context's theme.
     */
    public static Drawable getDrawable(Context context, int drawableResId) {
        return context.getDrawable(drawableResId);
    }
}
