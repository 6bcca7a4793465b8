/*
 * Draws a horizontal control made of a copy button (icon plus label) with rounded left corners,
 * next to an outlined link text with rounded right corners. A touch down inside the copy button
 * while enabled marks the button selected and performs a click. The click copies the link text to
 * the clipboard, disables the view, changes the label, shows a toast, vibrates, and starts a
 * CopyLinkTimer given this view. Only the AttributeSet constructor calls init, so the Context-only
 * constructor creates no child views.
 */
package com.jalravik.android.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ColorUtils;
import com.jalravik.android.util.DeviceUtils;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.util.ViewUtils;

public class ReferralLinkView extends LinearLayout implements View.OnClickListener {

    TextView copyLabel;
    private LinearLayout copyButton;
    private TextView linkText;

    /**
     * Passed to ViewUtils.isTouchInside as the tolerance around the copy button.
     */
    private int touchSlop;

    public ReferralLinkView(Context context) {
        super(context);
    }

    public ReferralLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initTouchSlop();
        // The whole view is its own click listener; onTouchEvent triggers the click through
        // performClick.
        this.setOnClickListener(this);
        setHorizontalOrientation();
        addCopyButton();
        addLinkText();
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void setHorizontalOrientation() {
        this.setOrientation(HORIZONTAL);
    }

    private void addCopyButton() {
        copyButton = new LinearLayout(getContext());
        copyButton.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        copyButton.setGravity(Gravity.CENTER);
        // The state list shows the darker selected drawable while copyButton is selected, and the
        // default drawable otherwise.
        ViewUtils.setBackgroundDrawable(copyButton, getCopyButtonStateListDrawable());
        copyButton.setPadding(10, 10, 30, 10);
        this.addView(copyButton);

        ImageView btnImage = new ImageView(getContext());
        LayoutParams copyButtonParams = new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.referral_link_view_button_image_size),
                getResources().getDimensionPixelSize(R.dimen.referral_link_view_button_image_size));
        copyButtonParams.leftMargin =
                getResources().getDimensionPixelSize(R.dimen.referral_link_view_button_image_margin);
        copyButtonParams.topMargin =
                getResources().getDimensionPixelSize(R.dimen.referral_link_view_button_image_margin);
        copyButtonParams.rightMargin =
                getResources().getDimensionPixelSize(R.dimen.referral_link_view_button_image_margin);
        copyButtonParams.bottomMargin =
                getResources().getDimensionPixelSize(R.dimen.referral_link_view_button_image_margin);
        btnImage.setLayoutParams(copyButtonParams);
        // The layout editor preview sets the resource directly instead of using the h_2 chain.
        if (!this.isInEditMode()) {
            h_2.b(getContext())
                    .a(Integer.valueOf(R.drawable.ic_action_link)).d().a(btnImage);
        } else {
            btnImage.setImageResource(R.drawable.ic_action_link);
        }
        copyButton.addView(btnImage);

        copyLabel = new TextView(getContext());
        copyLabel.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        copyLabel.setText(R.string.copy_link);
        copyLabel.setGravity(Gravity.CENTER_VERTICAL);
        copyLabel.setTextColor(Color.BLACK);
        copyButton.addView(copyLabel);
    }

    private void addLinkText() {
        linkText = new TextView(getContext());
        linkText.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        linkText.setGravity(Gravity.CENTER);
        linkText.setPadding(40, 0, 40, 0);
        ViewUtils.setBackgroundDrawable(linkText, getLinkTextBackground());
        linkText.setTextColor(Color.BLACK);
        linkText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.referral_link_view_link_text_size));
        linkText.setTypeface(null, Typeface.ITALIC);
        this.addView(linkText);
    }

    public Drawable getCopyButtonStateListDrawable() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the WILD_CARD entry must come
        // last or it would match every state.
        states.addState(new int[]{android.R.attr.state_selected}, getCopyButtonSelectedDrawable());
        states.addState(StateSet.WILD_CARD, getCopyButtonEnabledDrawable());
        return states;
    }

    public Drawable getCopyButtonSelectedDrawable() {
        // RoundRectShape takes x/y radius pairs for the corners, clockwise from top-left; 15 on
        // the top-left and bottom-left pairs rounds only the left side.
        ShapeDrawable copyBtnDrawable = new ShapeDrawable(new RoundRectShape(new float[]{15, 15, 0, 0, 0, 0, 15, 15}, null, null));
        copyBtnDrawable.getPaint().setStyle(Paint.Style.FILL);
        copyBtnDrawable.getPaint().setColor(
                ColorUtils.darkenColor(
                        ColorResources.getColor(getContext(), R.color.copy_link_btn_bg_color, null), 0.8f));

        ShapeDrawable copyBtnBorder = new ShapeDrawable(new RoundRectShape(new float[]{15, 15, 0, 0, 0, 0, 15, 15}, null, null));
        copyBtnBorder.getPaint().setStyle(Paint.Style.STROKE);
        copyBtnBorder.getPaint().setColor(
                ColorUtils.darkenColor(
                        ColorResources.getColor(getContext(), R.color.copy_link_btn_border_color, null), 0.8f));
        copyBtnBorder.getPaint().setStrokeWidth(3);

        // The fill sits below the stroke so the border stays visible; both colors pass through
        // ColorUtils.darkenColor with 0.8.
        Drawable[] drawables = new Drawable[]{copyBtnDrawable, copyBtnBorder};
        LayerDrawable layeredDrawables = new LayerDrawable(drawables);

        return layeredDrawables;
    }

    public Drawable getCopyButtonEnabledDrawable() {
        ShapeDrawable copyBtnDrawable = new ShapeDrawable(new RoundRectShape(new float[]{15, 15, 0, 0, 0, 0, 15, 15}, null, null));
        copyBtnDrawable.getPaint().setStyle(Paint.Style.FILL);
        copyBtnDrawable.getPaint().setColor(ColorResources.getColor(getContext(), R.color.copy_link_btn_bg_color, null));

        ShapeDrawable copyBtnBorder = new ShapeDrawable(new RoundRectShape(new float[]{15, 15, 0, 0, 0, 0, 15, 15}, null, null));
        copyBtnBorder.getPaint().setStyle(Paint.Style.STROKE);
        copyBtnBorder.getPaint().setColor(ColorResources.getColor(getContext(), R.color.copy_link_btn_border_color, null));
        copyBtnBorder.getPaint().setStrokeWidth(3);

        Drawable[] drawables = new Drawable[]{copyBtnDrawable, copyBtnBorder};
        return new LayerDrawable(drawables);
    }

    private Drawable getLinkTextBackground() {
        // Here only the top-right and bottom-right corners are rounded, mirroring the button so
        // the two pieces form one outline.
        ShapeDrawable linkTextBorder = new ShapeDrawable(new RoundRectShape(new float[]{0, 0, 15, 15, 15, 15, 0, 0}, null, null));
        linkTextBorder.getPaint().setStyle(Paint.Style.STROKE);
        linkTextBorder.getPaint().setColor(ColorResources.getColor(getContext(), R.color.copy_link_btn_border_color, null));
        linkTextBorder.getPaint().setStrokeWidth(3);
        return linkTextBorder;
    }

    /**
     * A down inside the copy button while enabled returns true, which is what lets this view
     * receive the ACTION_UP that clears the selection. A down outside returns false, so the rest
     * of that gesture is not delivered here. performClick leads to copyLinkToClipboard, which
     * disables the view, so further downs fail the isEnabled check.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        float rawX = 0;
        float rawY = 0;
        int[] loc = new int[2];

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rawX = ev.getRawX();
                rawY = ev.getRawY();

                if (ViewUtils.isTouchInside(copyButton, loc, rawX, rawY, touchSlop) && this.isEnabled()) {
                    copyButton.setSelected(true);
                    this.performClick();
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                copyButton.setSelected(false);
                handled = false;
                break;
            default:
                handled = super.onTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        copyLinkToClipboard();
    }

    private void copyLinkToClipboard() {
        ClipboardManager clipboard = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying and all feedback happen only when the clipboard service is available; the clip
        // label is null.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, linkText.getText()));
            onCopied();
        }
    }

    private void onCopied() {
        // Disabling blocks repeated copies, since onTouchEvent requires isEnabled.
        setEnabled(false);
        showCopiedFeedback();
        showCopiedToast();
        vibrateIfEnabled();
    }

    private void showCopiedFeedback() {
        copyLabel.setText(getResources().getString(R.string.copied));
        // The timer is started only after the label has been changed, and is given this view along
        // with 3000 ms and 1000 ms.
        CopyLinkTimer copyLinkTimer = new CopyLinkTimer(this, 3000L, 1000L);
        copyLinkTimer.start();
    }

    private void showCopiedToast() {
        ToastUtils.showToast(getContext(), R.string.copied, Toast.LENGTH_SHORT);
    }

    private void vibrateIfEnabled() {
        // Vibrates for 500 ms only when DeviceUtils reports a vibrator and the system service is
        // non-null.
        if (DeviceUtils.hasVibrator(getContext())) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
        }
    }

    /**
     * This text is what a later copy puts on the clipboard.
     */
    public void setLinkText(String linkText) {
        this.linkText.setText(linkText);
    }
}
