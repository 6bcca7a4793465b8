/*
 * Draws a shape twice: first filled with the drawable's own paint in fillColor, then outlined in
 * strokeColor with a 2-pixel stroke. The paint argument handed to onDraw is ignored in favour of
 * these two paints.
 */
package com.jalravik.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class ButtonShapeDrawable extends ShapeDrawable {
    private Paint fillPaint;
    private Paint strokePaint;
    final FacebookLoginButton button;

    public ButtonShapeDrawable(FacebookLoginButton button, final Shape shape, final int fillColor, final int strokeColor) {
        super(shape);
        this.button = button;
        fillPaint = getPaint();
        fillPaint.setColor(fillColor);
        // The stroke paint starts with default flags; its color is set below.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0F);
        strokePaint.setColor(strokeColor);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        // Fill first, stroke second. Reversing the order would let the fill cover the inner half
        // of the stroke.
        shape.draw(canvas, fillPaint);
        shape.draw(canvas, strokePaint);
    }
}
