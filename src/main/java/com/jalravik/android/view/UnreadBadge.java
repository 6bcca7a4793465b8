/*
 * Draws a round badge: a circular image filled with a solid colour, with a centred text label
 * stacked on top, both sized to fill the frame. The colour resources and the initial text are
 * fixed at construction; afterwards only the label's text, size and padding can change.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalravik.android.util.ColorResources;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnreadBadge extends FrameLayout {

    private final int backgroundColorRes;
    private final String text;
    private final int textColorRes;
    private CircleImageView avatar;
    private TextView label;

    public UnreadBadge(Context context, int backgroundColorRes, String text, int textColorRes) {
        super(context);
        this.backgroundColorRes = backgroundColorRes;
        this.text = text;
        this.textColorRes = textColorRes;
        init();
    }

    private void init() {
        setForegroundGravity(Gravity.CENTER);

        // The avatar is added before the label, so the label is drawn above the circle.
        initAvatar();
        initLabel();
    }

    private void initAvatar() {
        this.avatar = new CircleImageView(getContext());
        this.avatar.setLayoutParams(
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // The circle's colour comes from backgroundColorRes and is resolved only once, here.
        this.avatar.setImageDrawable(new ColorDrawable(ColorResources.getColor(getContext(), this.backgroundColorRes, null)));
        addView(this.avatar);
    }

    private void initLabel() {
        this.label = new TextView(getContext());
        this.label.setLayoutParams(
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        this.label.setGravity(Gravity.CENTER);
        this.label.setTextColor(ColorResources.getColor(getContext(), this.textColorRes, null));
        // A null text leaves the label empty until setText is called.
        if (this.text != null) {
            this.label.setText(this.text);
        }
        addView(this.label);
    }

    public void setText(final String text) {
        this.label.setText(text);
    }

    public void setTextSize(final int textSizeInPixels) {
        // COMPLEX_UNIT_PX uses the value as raw pixels, with no sp or density scaling.
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPixels);
    }

    public void setLabelPadding(final int left,
                                final int top,
                                final int right,
                                final int bottom) {
        // Padding shrinks the area that the centred text is placed in, inside the full-size label.
        this.label.setPadding(left, top, right, bottom);
    }

}
