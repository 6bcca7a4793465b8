/*
 * A rounded, outlined button built as a horizontal LinearLayout in which an optional left icon, a
 * centered label and an optional right icon share a weight sum of 10. Its background is a
 * StateListDrawable with disabled, selected and default looks, each a fill layer under a 2 pixel
 * stroke layer. Settings come either from XML attributes or, in the short constructor, from fixed
 * defaults plus one color resource, and init builds the layout from those fields. The touch
 * handler marks the button selected and clicks it on press while enabled, so the darker selected
 * background shows until release.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.StyleableResources;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ColorUtils;
import com.jalravik.android.util.ViewUtils;
import logging.core.Logger;

public class DoubleButton extends LinearLayout {
    private int enabledColor;
    private int disabledColor;
    private int enabledStrokeColor;
    private int disabledStrokeColor;
    private float cornerRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private int leftIconRes;
    private int rightIconRes;
    private String labelText;
    private int textColor;
    private int textSize;
    private boolean boldText;
    private float labelMarginLeft;
    private float labelMarginRight;
    private TextView label;

    public DoubleButton(final Context context, final int textColor) {
        super(context);
        // The resource id passed in sets the fill color and the enabled stroke color. The label
        // text stays black, and the label text is null until setText is called.
        this.enabledColor = ColorResources.getColor(getContext(), textColor, null);
        this.disabledColor = ColorResources.getColor(getContext(), R.color.double_button_disabled_color, null);
        this.enabledStrokeColor = this.enabledColor;
        this.disabledStrokeColor = this.disabledColor;
        this.cornerRadius = 15.0f;
        // A radius of -1 marks a corner as unset, so getNewRoundRectShape falls back to
        // cornerRadius. An icon resource of -1 means no icon.
        this.topLeftRadius = -1.0f;
        this.topRightRadius = -1.0f;
        this.bottomRightRadius = -1.0f;
        this.bottomLeftRadius = -1.0f;
        this.leftIconRes = -1;
        this.rightIconRes = -1;
        this.textColor = ColorResources.getColor(getContext(), android.R.color.black, null);
        this.textSize = 18;
        this.boldText = false;
        this.labelMarginLeft = 0.0f;
        this.labelMarginRight = 0.0f;
        init();
    }

    public DoubleButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Styleable indices 0 to 16 map, in order, to the fields below, and the stroke colors
        // default to the matching fill colors. An exception while reading is logged, and fields
        // not yet read keep their Java defaults.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.DoubleButton, 0, 0);
        try {
            enabledColor = typedArray.getColor(0, ColorResources.getColor(getContext(), android.R.color.black, null));
            disabledColor = typedArray.getColor(1, ColorResources.getColor(getContext(), R.color.double_button_disabled_color, null));
            enabledStrokeColor = typedArray.getColor(2, enabledColor);
            disabledStrokeColor = typedArray.getColor(3, disabledColor);
            cornerRadius = typedArray.getDimension(4, 15.0f);
            topLeftRadius = typedArray.getDimension(5, -1.0f);
            topRightRadius = typedArray.getDimension(6, -1.0f);
            bottomRightRadius = typedArray.getDimension(7, -1.0f);
            bottomLeftRadius = typedArray.getDimension(8, -1.0f);
            leftIconRes = typedArray.getResourceId(9, -1);
            rightIconRes = typedArray.getResourceId(10, -1);
            labelText = typedArray.getString(11);
            textColor = typedArray.getColor(12, ColorResources.getColor(getContext(), android.R.color.black, null));
            // Text size is read in pixels, defaulting to 18. It is later applied with
            // COMPLEX_UNIT_PX so it is not scaled a second time.
            textSize = typedArray.getDimensionPixelSize(13, 18);
            boldText = typedArray.getBoolean(14, false);
            labelMarginLeft = typedArray.getDimension(15, 0.0f);
            labelMarginRight = typedArray.getDimension(16, 0.0f);
        } catch (final Exception e) {
            Logger.error(e.getMessage());
        } finally {
            typedArray.recycle();
        }

        init();
    }

    private void init() {
        // Children from an earlier run are removed, because init runs again from setTextColor and
        // setTextSize.
        removeAllViews();
        setupLayout();

        // Children are added left to right, so this order fixes where the icons and the label
        // appear.
        if (leftIconRes > -1) {
            addLeftIcon();
        }

        addLabel();

        if (rightIconRes > -1) {
            addRightIcon();
        }
    }

    private void setupLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ViewUtils.setBackground(this, getBackgroundDrawable());
        // Weights are out of 10: each icon takes 2 and the label takes the rest.
        setWeightSum(10);
    }

    private void addLeftIcon() {
        final ImageView iconImage = new ImageView(getContext());
        iconImage.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        iconImage.setImageResource(leftIconRes);
        addView(iconImage);
    }

    private void addLabel() {
        // Any previous label is removed first, because init can run again from setTextColor and
        // setTextSize.
        if (label != null) {
            removeView(label);
            label = null;
        }

        label = new TextView(getContext());
        // The label's weight keeps the total at 10. With no icons the label gets 10; with one icon
        // the split is 2 and 8; with two icons it is 2, 6 and 2.
        float weight = 10f;
        if (leftIconRes > -1 && rightIconRes > -1) {
            weight = 6f;
        } else if (leftIconRes > -1 || rightIconRes > -1) {
            weight = 8f;
        }
        final LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
        // Margins are truncated from float pixels to int.
        layoutParams.setMargins((int) labelMarginLeft, 0, (int) labelMarginRight, 0);
        label.setLayoutParams(layoutParams);
        label.setTextColor(textColor);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setText(labelText);
        if (boldText) {
            label.setTypeface(Typeface.DEFAULT_BOLD);
        }
        addView(label);
    }

    private void addRightIcon() {
        final ImageView iconImage = new ImageView(getContext());
        iconImage.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        iconImage.setImageResource(rightIconRes);
        addView(iconImage);
    }

    private Drawable getBackgroundDrawable() {
        final StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the order matters. A negative
        // attribute means the state is absent, so a disabled button shows the disabled look even
        // when selected. WILD_CARD comes last and catches every other state.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, getDisabledBackgroundDrawable());
        drawable.addState(new int[]{android.R.attr.state_selected}, getSelectedBackgroundDrawable());
        drawable.addState(StateSet.WILD_CARD, getEnabledBackgroundDrawable());
        return drawable;
    }

    /**
     * The fill and the stroke each get their own shape from getNewRoundRectShape. They are stacked
     * in a LayerDrawable with the fill below and the stroke drawn over its edge.
     */
    private Drawable getEnabledBackgroundDrawable() {
        final ShapeDrawable backgroundFillDrawable = new ShapeDrawable();
        backgroundFillDrawable.setShape(getNewRoundRectShape());
        backgroundFillDrawable.getPaint().setStyle(Paint.Style.FILL);
        backgroundFillDrawable.getPaint().setColor(enabledColor);

        final ShapeDrawable backgroundStrokeDrawable = new ShapeDrawable();
        backgroundStrokeDrawable.setShape(getNewRoundRectShape());
        backgroundStrokeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        backgroundStrokeDrawable.getPaint().setColor(enabledStrokeColor);
        backgroundStrokeDrawable.getPaint().setStrokeWidth(2.0f);

        return new LayerDrawable(new Drawable[]{backgroundFillDrawable, backgroundStrokeDrawable});
    }

    private Drawable getDisabledBackgroundDrawable() {
        final ShapeDrawable backgroundFillDrawable = new ShapeDrawable();
        backgroundFillDrawable.setShape(getNewRoundRectShape());
        backgroundFillDrawable.getPaint().setStyle(Paint.Style.FILL);
        backgroundFillDrawable.getPaint().setColor(disabledColor);

        final ShapeDrawable backgroundStrokeDrawable = new ShapeDrawable();
        backgroundStrokeDrawable.setShape(getNewRoundRectShape());
        backgroundStrokeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        backgroundStrokeDrawable.getPaint().setColor(disabledStrokeColor);
        backgroundStrokeDrawable.getPaint().setStrokeWidth(2.0f);

        return new LayerDrawable(new Drawable[]{backgroundFillDrawable, backgroundStrokeDrawable});
    }

    /**
     * All four corners use cornerRadius, not the per-corner radii. The enabled fill and stroke
     * colors are darkened with ColorUtils.darkenColor at a factor of 0.8.
     */
    private Drawable getSelectedBackgroundDrawable() {
        final ShapeDrawable backgroundFillDrawable = new ShapeDrawable();
        backgroundFillDrawable.setShape(new RoundRectShape(new float[]{
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius}, null, null));
        backgroundFillDrawable.getPaint().setStyle(Paint.Style.FILL);
        backgroundFillDrawable.getPaint().setColor(ColorUtils.darkenColor(enabledColor, 0.8f));

        final ShapeDrawable backgroundStrokeDrawable = new ShapeDrawable();
        backgroundStrokeDrawable.setShape(new RoundRectShape(new float[]{
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius}, null, null));
        backgroundStrokeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        backgroundStrokeDrawable.getPaint().setColor(ColorUtils.darkenColor(enabledStrokeColor, 0.8f));
        backgroundStrokeDrawable.getPaint().setStrokeWidth(2.0f);

        return new LayerDrawable(new Drawable[]{backgroundFillDrawable, backgroundStrokeDrawable});
    }

    private RoundRectShape getNewRoundRectShape() {
        // A per-corner radius wins when it is not -1. Otherwise both inner branches yield
        // cornerRadius, so topLeftRadius -1 with cornerRadius 20 gives 20, and an explicit
        // topLeftRadius of 4 gives 4.
        final float topLeftCorner = topLeftRadius != -1.0f ? topLeftRadius : cornerRadius != 15.0f ? cornerRadius : 15.0f;
        final float topRightCorner = topRightRadius != -1.0f ? topRightRadius : cornerRadius != 15.0f ? cornerRadius : 15.0f;
        final float bottomRightCorner = bottomRightRadius != -1.0f ? bottomRightRadius : cornerRadius != 15.0f ? cornerRadius : 15.0f;
        final float bottomLeftCorner = bottomLeftRadius != -1.0f ? bottomLeftRadius : cornerRadius != 15.0f ? cornerRadius : 15.0f;
        return new RoundRectShape(new float[]{
                topLeftCorner, topLeftCorner,
                topRightCorner, topRightCorner,
                bottomRightCorner, bottomRightCorner,
                bottomLeftCorner, bottomLeftCorner}, null, null);
    }

    /**
     * This changes only the label's text, kept for a later rebuild; init is not run again, so the
     * background and layout stay as they are.
     */
    public void setText(final String text) {
        labelText = text;
        label.setText(text);
    }

    public void setTextColor(final int textColor) {
        // textColor is a color resource id and is resolved before it is stored. The label is
        // recolored directly. init then runs setupLayout again, which rebuilds the background from
        // the current colors, and replaces the label with a new one made from the stored fields.
        this.textColor = ColorResources.getColor(getContext(), textColor, null);
        label.setTextColor(this.textColor);
        init();
    }

    public void setTextSize(final int textSize) {
        // textSize is a dimension resource id converted to pixels. As in setTextColor, init then
        // rebuilds the label from the stored value.
        this.textSize = getResources().getDimensionPixelSize(textSize);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        init();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The click is performed on ACTION_DOWN, not on release, and only while enabled; returning
        // true there keeps the rest of the gesture coming to this method. ACTION_UP and
        // ACTION_CANCEL clear the selected state and are not passed to the superclass, while moves
        // and all other actions are.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                if (isEnabled()) performClick();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelected(false);
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }
}
