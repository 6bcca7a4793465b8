/*
 * Draws a dialog header: a white panel with rounded top corners, a white circle centered at the
 * top that half overlaps the panel, and an optional drawable over both. The drawable and four
 * insets come from XML attributes. onSizeChanged turns the view size into the bounds of the
 * circle, the panel and the drawable. onDraw paints the panel, then the circle, then the drawable,
 * so the drawable lies on top.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalravik.android.R;
import com.jalravik.android.StyleableResources;
import com.jalravik.android.util.ColorResources;
import logging.core.Logger;

public class DialogHeaderView extends FrameLayout {
    private ShapeDrawable backgroundShape;
    private Rect contentBounds;
    private Paint ovalPaint;
    private RectF ovalBounds;
    private Drawable drawable;
    private float aspectRatio;
    private int cornerRadius;
    private int drawableTopInset;
    private int drawableLeftInset;
    private int drawableRightInset;
    private int drawableBottomInset;

    public DialogHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Indices 0 to 4 of the styleable are the drawable, then the left, top, right and bottom
        // insets in pixels. A read failure is logged, and fields not yet read keep their Java
        // defaults of null or 0.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.DialogHeaderView, 0, 0);

        try {
            drawable = typedArray.getDrawable(0);
            drawableLeftInset = typedArray.getDimensionPixelSize(1, 0);
            drawableTopInset = typedArray.getDimensionPixelSize(2, 0);
            drawableRightInset = typedArray.getDimensionPixelSize(3, 0);
            drawableBottomInset = typedArray.getDimensionPixelSize(4, 0);
        } catch (final Exception e) {
            Logger.error(e.getMessage());
        } finally {
            typedArray.recycle();
        }

        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default, and clearing this flag makes the custom drawing
        // run.
        setWillNotDraw(false);
        createPaint();
        loadCornerRadius();
        createBackground();

        if (drawable != null) {
            computeAspectRatio();
        }
    }

    private void loadCornerRadius() {
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.rating_dialog_bg_corner_radius);
    }

    private void createBackground() {
        // RoundRectShape takes x and y radii per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so only the top two corners are rounded.
        backgroundShape = new ShapeDrawable(new RoundRectShape(new float[]{
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                0, 0, 0, 0}, null, null));
        backgroundShape.getPaint().setStyle(Paint.Style.FILL);
        backgroundShape.getPaint().setColor(Color.WHITE);
    }

    private void computeAspectRatio() {
        // The ratio is the longer side over the shorter side, so it is at least 1 whatever the
        // drawable's orientation. A 100 by 50 drawable gives 2 either way round.
        aspectRatio = Math.max(drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth()) / (float)
                Math.min(drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth());
    }

    private void createPaint() {
        ovalPaint = new Paint();
        ovalPaint.setStyle(Paint.Style.FILL);
        ovalPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final float offsetX = getPaddingLeft() + getPaddingRight();
        final float offsetY = getPaddingTop() + getPaddingBottom();

        final float availableWidth = w - offsetX;
        final float availableHeight = h - offsetY;

        // The circle's size is capped by both the available height and the available width divided
        // by 2.5. For example, 500 by 200 with no padding gives min(200, 200) = 200. The oval then
        // runs from x 150 to 350 and y 0 to 200, and the panel starts at y 100, half way down the
        // circle.
        final float ovalHostSize = Math.min(availableWidth / 2.5f, availableHeight);

        ovalBounds = new RectF(
                getPaddingLeft() + availableWidth / 2f - (ovalHostSize / 2f),
                0 + getPaddingTop(),
                getPaddingLeft() + availableWidth / 2f + (ovalHostSize / 2f),
                0 + ovalHostSize + getPaddingTop());

        contentBounds = new Rect(
                (int) (0 + getPaddingLeft()),
                (int) (0 + ovalHostSize / 2f + getPaddingTop()),
                (int) (0 + availableWidth + getPaddingLeft()),
                (int) (0 + availableHeight + getPaddingTop()));

        if (drawable != null) {
            // The drawable spans the full height and is widened by aspectRatio, centered on the
            // circle's axis, then shrunk by the insets. Continuing the example with aspectRatio 2,
            // its box is x 50 to 450 and y 0 to 200 before insets.
            final float drawableHostHeight = availableHeight + offsetY;
            final float drawableHostWidth = aspectRatio * drawableHostHeight;
            drawable.setBounds(
                    (int) (getPaddingLeft() + availableWidth / 2f - (drawableHostWidth / 2f) + drawableLeftInset),
                    (0 + drawableTopInset),
                    (int) (getPaddingLeft() + availableWidth / 2f + (drawableHostWidth / 2f) - drawableRightInset),
                    (int) drawableHostHeight - drawableBottomInset);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are applied on each draw because contentBounds is replaced whenever the size
        // changes.
        backgroundShape.setBounds(contentBounds);
        backgroundShape.draw(canvas);
        canvas.drawOval(ovalBounds, ovalPaint);
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public void setDrawableImageResource(final int drawableResId) {
        drawable = ColorResources.getDrawable(getContext(), drawableResId);
        computeAspectRatio();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }
}
