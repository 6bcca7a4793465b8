/*
 * A text button whose rounded background changes with state and whose label switches between
 * pair-up and pending. The background is a StateListDrawable with separate disabled, selected and
 * default colours. Touch handling sets the selected state on press to show the darker colour and
 * fires the click at once while enabled; release or cancel clears it. setInviteSent changes the
 * enabled state and the label together.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.StateSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ColorUtils;
import com.jalravik.android.util.ViewUtils;

public class InviteButton extends TextView {

    public InviteButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        applyPadding();
        applyBackground();
        applyLabel();
    }

    private void applyPadding() {
        setPadding(getResources().getDimensionPixelSize(R.dimen.invite_btn_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.invite_btn_view_padding_vert),
                getResources().getDimensionPixelSize(R.dimen.invite_btn_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.invite_btn_view_padding_vert));
        setGravity(Gravity.CENTER);
    }

    private void applyBackground() {
        ViewUtils.setBackground(this, getBackgroundDrawable());
    }

    private void applyLabel() {
        setTextColor(Color.WHITE);
        setText(getResources().getString(R.string.pair_up));
    }

    private Drawable getBackgroundDrawable() {
        StateListDrawable drawable = new StateListDrawable();

        // StateListDrawable uses the first matching entry, so order matters. A disabled button
        // shows the disabled colour even while selected, and the wildcard must come last or it
        // would match every state.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, getDisabledDrawable());
        drawable.addState(new int[]{android.R.attr.state_selected}, getSelectedDrawable());
        drawable.addState(StateSet.WILD_CARD, getEnabledDrawable());

        return drawable;
    }

    private Drawable getDisabledDrawable() {
        ShapeDrawable background = getShapeDrawable();
        background.getPaint().setStyle(Paint.Style.FILL);
        background.getPaint().setColor(ColorResources.getColor(getContext(), R.color.double_button_disabled_color, null));
        return background;
    }

    private Drawable getSelectedDrawable() {
        ShapeDrawable background = getShapeDrawable();
        background.getPaint().setStyle(Paint.Style.FILL);
        // The selected colour is the primary colour passed through darkenColor with factor 0.8.
        background.getPaint().setColor(ColorUtils.darkenColor(ColorResources.getColor(getContext(), R.color.primary, null), 0.8f));
        return background;
    }

    private Drawable getEnabledDrawable() {
        ShapeDrawable background = getShapeDrawable();
        background.getPaint().setStyle(Paint.Style.FILL);
        background.getPaint().setColor(ColorResources.getColor(getContext(), R.color.primary, null));
        return background;
    }

    /**
     * Each state needs its own ShapeDrawable so the three paints stay independent; sharing one
     * would leave every state with the last colour set. The eight values are x and y radii for the
     * four corners, 5 pixels each, and the null inset and inner radii give a solid rounded
     * rectangle.
     */
    private ShapeDrawable getShapeDrawable() {
        float[] radii = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
        return new ShapeDrawable(new RoundRectShape(radii, null, null));
    }

    public void setInviteSent(boolean inviteSent) {
        if (inviteSent) {
            // Disabling switches the background to the disabled entry and, through the isEnabled
            // check in onTouchEvent, stops further clicks.
            setEnabled(false);
            setText(getResources().getString(R.string.pending));
        } else {
            setEnabled(true);
            setText(getResources().getString(R.string.pair_up));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // The click fires on press rather than release, only while enabled, and the DOWN is
            // consumed.
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                if (isEnabled()) performClick();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelected(false);
                // UP and CANCEL skip the base handler, so no second click fires on release.
                return false;
            default:
                // Other actions, such as MOVE, go to the base TextView handler.
                return super.onTouchEvent(event);
        }
    }
}
