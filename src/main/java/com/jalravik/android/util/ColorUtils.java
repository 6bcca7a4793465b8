/*
 * Darkens a color by scaling its HSV value, so factor 0.8 turns value 1.0 into 0.8; the result is
 * always fully opaque.
 */
package com.jalravik.android.util;

import android.graphics.Color;

public class ColorUtils {
    public static int darkenColor(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }
}
