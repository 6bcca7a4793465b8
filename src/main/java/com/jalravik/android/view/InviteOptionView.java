/*
 * A rounded option tile with an icon at the left and a centred label, styled from XML attributes.
 * The constructor reads every attribute into fields and only then builds the background, icon and
 * label from them. The background is a state list that darkens while the view is selected.
 * onTouchEvent sets selected on press and clears it on release, so the darker fill lasts for the
 * press, and the click fires on press rather than on release.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.StyleableResources;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ColorUtils;
import com.jalravik.android.util.ViewUtils;

public class InviteOptionView extends RelativeLayout {

    private Drawable icon;
    /**
     * Defaults used when an attribute is absent. iconPadding, textSize and cornerRadius are
     * pixels, because getDimension returns pixels and the label size is applied with
     * COMPLEX_UNIT_PX.
     */
    private float iconPadding = 30f;
    private int backgroundColor;
    private CharSequence text;
    private float textSize = 12f;
    /**
     * Declared final, so it is assigned exactly once, inside the try below.
     */
    private final int textColor;
    private float cornerRadius = 15f;

    /**
     * Widget to display an invite option.
     */
    public InviteOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute indexes: 0 icon, 1 icon padding, 2 background colour, 3 text, 4 text size, 5
        // text colour, 6 corner radius.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableResources.InviteOptionView, 0, 0);

        try {
            icon = a.getDrawable(0);

            iconPadding = a.getDimension(1, iconPadding);
            backgroundColor =
                    a.getColor(2, ColorResources.getColor(getContext(), R.color.app_bg, null));
            text = a.getText(3);
            textSize = a.getDimension(4, textSize);
            textColor = a.getColor(5,
                    ColorResources.getColor(getContext(),
                            android.R.color.white, null));
            cornerRadius = a.getDimension(6, cornerRadius);
        } finally {
            // Recycled even if a read throws. With no catch block, such an exception still leaves
            // the constructor.
            a.recycle();
        }

        // Runs after the fields are filled, because every init step reads them.
        init();

    }

    private void init() {
        initBackground();
        initIcon();
        initLabel();
    }

    private void initBackground() {
        ViewUtils.setBackground(this, getBackgroundDrawable());
    }

    private void initIcon() {
        FrameLayout iconContainer = new FrameLayout(getContext());

        RelativeLayout.LayoutParams iconLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconContainer.setLayoutParams(iconLP);

        addView(iconContainer);

        ImageView iconView = new ImageView(getContext());
        // The icon is square, sized by invite_option_view_icon_size. The padding is truncated to
        // int, so 30.7 becomes 30, and it shrinks the drawable inside that square.
        RelativeLayout.LayoutParams imageLp =
                new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.invite_option_view_icon_size),
                        getResources().getDimensionPixelSize(R.dimen.invite_option_view_icon_size));
        iconView.setLayoutParams(imageLp);

        iconView.setPadding((int) iconPadding, (int) iconPadding, (int) iconPadding,
                (int) iconPadding);
        iconView.setImageDrawable(icon);
        iconContainer.addView(iconView);
    }

    private Drawable getBackgroundDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Order matters. StateListDrawable uses the first entry that matches, and WILD_CARD
        // matches every state, so the selected entry must come first or it would never show.
        stateListDrawable.addState(new int[]{ android.R.attr.state_selected }, getSelectedDrawable());
        stateListDrawable.addState(StateSet.WILD_CARD, getEnabledDrawable());

        return stateListDrawable;
    }

    private Drawable getSelectedDrawable() {
        ShapeDrawable shapeDrawable =
                new ShapeDrawable();

        // The eight values are the x and y radius of each of the four corners, all equal here. The
        // shape matches the normal drawable, but its fill is backgroundColor passed through
        // ColorUtils.darkenColor with 0.8f.
        shapeDrawable.setShape(
                new RoundRectShape(
                        new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius }, null, null));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(ColorUtils.darkenColor(backgroundColor, 0.8f));

        return shapeDrawable;
    }

    private Drawable getEnabledDrawable() {
        ShapeDrawable shapeDrawable =
                new ShapeDrawable();

        shapeDrawable.setShape(
                new RoundRectShape(
                        new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius }, null, null));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(backgroundColor);

        return shapeDrawable;
    }

    private void initLabel() {
        TextView labelView = new TextView(getContext());
        RelativeLayout.LayoutParams labelLP =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // The label spans the full width and is centred in the parent, so its text is centred
        // across the whole tile rather than beside the icon.
        labelLP.addRule(CENTER_IN_PARENT);
        labelView.setLayoutParams(labelLP);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(textColor);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        labelView.setText(text);
        addView(labelView);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        final boolean result;
        switch (event.getActionMasked()) {
            // On press the view is marked selected, which shows the darker background, and the
            // click fires at once. Returning true keeps the rest of the gesture's events coming to
            // this view.
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                performClick();
                result = true;
                break;
            // Release or cancel only clears the selection, since the click already fired on press.
            // Other actions, such as move, go to RelativeLayout's own handling.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelected(false);
                result = false;
                break;
            default:
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }
}
