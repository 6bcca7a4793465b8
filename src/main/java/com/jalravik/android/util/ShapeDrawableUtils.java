/*
 * Configures a ShapeDrawable's shape and paint in place and returns the same drawable, set up
 * either as an outline or as a solid fill.
 */
package com.jalravik.android.util;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class ShapeDrawableUtils {

    /**
     * The width goes to Paint.setStrokeWidth, which measures in pixels.
     */
    public static Drawable strokeShape(ShapeDrawable drawable, Shape shape,
                                  int color, int width) {

        drawable.setShape(shape);
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStrokeWidth(width);
        return drawable;
    }

    /**
     * A stroke width left by strokeShape stays on the paint, but the FILL style does not use it.
     */
    public static Drawable fillShape(ShapeDrawable drawable, Shape shape, int color) {

        drawable.setShape(shape);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
