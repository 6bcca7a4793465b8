/*
 * Draws a round selection indicator: an outlined ring when not selected, and a filled circle with
 * a tick image when selected. The background follows the parent's drawable state, and the
 * setSelected override shows or hides the tick image. Selecting the parent row therefore updates
 * both the circle and the icon.
 */
package com.jalravik.android.view.referral;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.StateSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;

public class SelectionTickView extends FrameLayout {

    private ImageView tickView;

    public SelectionTickView(Context context, OnClickListener clickListener) {
        super(context);
        setOnClickListener(clickListener);
        setupTick();
    }

    private void setupTick() {
        // With duplicate parent state enabled, the background follows the parent's drawable state,
        // such as selected, rather than this view's own.
        setDuplicateParentStateEnabled(true);
        setupPadding();
        setupBackground();
        addTickImage();
    }

    private void setupPadding() {
        setPadding(getResources().getDimensionPixelSize(R.dimen.referral_contact_tick_padding),
                getResources().getDimensionPixelSize(R.dimen.referral_contact_tick_padding),
                getResources().getDimensionPixelSize(R.dimen.referral_contact_tick_padding),
                getResources().getDimensionPixelSize(R.dimen.referral_contact_tick_padding));
    }

    private void setupBackground() {
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so the not-selected entry must
        // come before the wildcard. In the reverse order the wildcard would match every state and
        // the ring would never show.
        background.addState(new int[]{-android.R.attr.state_selected}, getUnselectedDrawable());
        background.addState(StateSet.WILD_CARD, getSelectedDrawable());
        ViewUtils.setBackground(this, background);
    }

    private Drawable getUnselectedDrawable() {
        GradientDrawable ovalUnselected = new GradientDrawable();
        ovalUnselected.setColor(Color.TRANSPARENT);
        ovalUnselected.setShape(GradientDrawable.OVAL);
        // A transparent fill with a 3 px stroke gives an empty ring.
        ovalUnselected.setStroke(3, ColorResources.getColor(getContext(), R.color.referral_contact_tick_unselected_stroke_color, null));
        return ovalUnselected;
    }

    private Drawable getSelectedDrawable() {
        ShapeDrawable ovalSelected = new ShapeDrawable(new OvalShape());
        ovalSelected.getPaint().setStyle(Paint.Style.FILL);
        ovalSelected.getPaint().setColor(ColorResources.getColor(getContext(), R.color.referral_contact_tick_selected_color, null));
        return ovalSelected;
    }

    private void addTickImage() {
        tickView = new ImageView(getContext());
        tickView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // CENTER draws the tick at its own size in the middle of the padded circle instead of
        // scaling it.
        tickView.setScaleType(ImageView.ScaleType.CENTER);
        // Passes the tick drawable id and tickView through the h_2 call chain.
        h_2.b(getContext())
                .a(R.drawable.ic_action_tick)
                .a(tickView);
        addView(tickView);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // GONE hides the tick so only the ring shows. Until setSelected is first called, the image
        // keeps its default visibility.
        if (selected) {
            tickView.setVisibility(VISIBLE);
        } else {
            tickView.setVisibility(GONE);
        }
    }
}
