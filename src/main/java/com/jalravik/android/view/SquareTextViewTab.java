/*
 * Colours come from the tab's selected state: one rectangle background for each state, and a
 * ColorStateList for the label text. The constructor reads the four standard padding attributes,
 * then the custom colours and stroke width, and only then builds padding, background and label.
 * The drawables and the text ColorStateList copy the colour fields when they are built, so later
 * field changes would not show. setSelected pushes the state down to the label so its text colour
 * follows the tab.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.util.ShapeDrawableUtils;
import com.jalravik.android.util.ViewUtils;
import timber.log.Timber;

/**
 * A square tab with a filled and stroked background and a single line of text.
 */
public class SquareTextViewTab extends LinearLayout {

    private TextView titleView;

    /**
     * These 10-pixel values remain only if reading the attributes throws. Otherwise
     * getDimensionPixelOffset supplies its own default of 10 for each unset attribute.
     */
    private int paddingLeft = 10;
    private int paddingTop = 10;
    private int paddingRight = 10;
    private int paddingBottom = 10;

    private int selectedFillColor;
    private int selectedStrokeColor;
    private int selectedTextColor;
    private int unselectedFillColor;
    private int unselectedStrokeColor;
    private int unselectedTextColor;
    private int strokeWidth;

    public SquareTextViewTab(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get padding
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, new int[]{
                android.R.attr.paddingLeft,
                android.R.attr.paddingTop,
                android.R.attr.paddingRight,
                android.R.attr.paddingBottom
        }, 0, 0);
        try {
            // Indexes 0 to 3 follow the order of the attribute array passed to
            // obtainStyledAttributes above.
            paddingLeft = typedArray.getDimensionPixelOffset(0, 10);
            paddingTop = typedArray.getDimensionPixelOffset(1, 10);
            paddingRight = typedArray.getDimensionPixelOffset(2, 10);
            paddingBottom = typedArray.getDimensionPixelOffset(3, 10);
        } catch (Exception ex) {
            // On failure the message is logged and the field defaults are kept, and the array is
            // still recycled.
            Timber.e(ex.getMessage());
        } finally {
            typedArray.recycle();
        }

        // Get custom attributes
        typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SquareTextViewTab, 0, 0);
        try {
            // Indexes are positions in the SquareTextViewTab styleable array, so they must match
            // its declaration order. Defaults give a white tab with black text when selected, and
            // a clear tab with a white outline and white text otherwise.
            selectedFillColor = typedArray.getColor(0, Color.WHITE);
            selectedStrokeColor = typedArray.getColor(1, Color.TRANSPARENT);
            selectedTextColor = typedArray.getColor(2, Color.BLACK);
            unselectedFillColor = typedArray.getColor(3, Color.TRANSPARENT);
            unselectedStrokeColor = typedArray.getColor(5, Color.WHITE);
            unselectedTextColor = typedArray.getColor(4, Color.WHITE);
            // The stroke width defaults to 5 pixels.
            strokeWidth = typedArray.getDimensionPixelSize(6, 5);
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        } finally {
            // The first TypedArray is recycled in its own finally block above; this one is recycled here.
            typedArray.recycle();
        }
        // init runs last because the background and label read the colour fields set above.
        init();
    }

    private void init() {
        applyPadding();
        applyBackground();
        addTitleView();
    }

    private void applyPadding() {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void applyBackground() {
        ViewUtils.setBackground(this, getBackgroundDrawable());
    }

    private void addTitleView() {
        titleView = new TextView(getContext());
        titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("Sarah"); // Placeholder text until setText is called.
        // The first entry matching the label's state wins: selected uses selectedTextColor,
        // anything else uses unselectedTextColor.
        ColorStateList states = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected}
                },
                new int[]{
                        selectedTextColor,
                        unselectedTextColor
                }
        );
        titleView.setTextColor(states);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The single-argument setTextSize uses scaled pixels, so 12 follows the user's font scale.
        titleView.setTextSize(12);

        addView(titleView);
    }

    private Drawable getBackgroundDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // The negative unselected entry comes first, so the wildcard after it applies only when
        // the tab is selected. Swapping them would always show the selected look.
        drawable.addState(new int[]{-android.R.attr.state_selected}, getUnselectedBackgroundDrawable());
        drawable.addState(StateSet.WILD_CARD, getSelectedBackgroundDrawable());
        return drawable;
    }

    private Drawable getSelectedBackgroundDrawable() {
        // LayerDrawable draws in array order, so the stroke is painted over the fill.
        Drawable[] layers = new Drawable[]{
                ShapeDrawableUtils.fillShape(new ShapeDrawable(), new RectShape(), selectedFillColor),
                ShapeDrawableUtils.strokeShape(new ShapeDrawable(), new RectShape(), selectedStrokeColor, strokeWidth)
        };

        return new LayerDrawable(layers);
    }

    private Drawable getUnselectedBackgroundDrawable() {
        Drawable[] layers = new Drawable[]{
                ShapeDrawableUtils.fillShape(new ShapeDrawable(), new RectShape(), unselectedFillColor),
                ShapeDrawableUtils.strokeShape(new ShapeDrawable(), new RectShape(), unselectedStrokeColor, strokeWidth)
        };

        return new LayerDrawable(layers);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The title's ColorStateList checks the TextView's own selected state, so every child must
        // receive the state for the text colour to switch.
        for (int i = 0; i < this.getChildCount(); i++) {
            getChildAt(i).setSelected(selected);
        }
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
