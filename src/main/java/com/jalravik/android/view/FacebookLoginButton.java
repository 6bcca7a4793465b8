/*
 * A Facebook-styled login button built in code, with a rounded background, an icon pinned left and
 * a centred label to its right. The constructor reads five styled attributes by index, each with a
 * default, before init builds the children, because the background and label use those values.
 * setState later switches the label between logged-in and logged-out text. It prefers texts given
 * through setButtonTexts and falls back to string resources.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.StyleableResources;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;
import timber.log.Timber;

public class FacebookLoginButton extends RelativeLayout {

    private TextView labelView;
    /**
     * label is the initial text. loggedInText and loggedOutText stay null until setButtonTexts is
     * called, and while they are null setState uses the resource strings.
     */
    private String label, loggedOutText, loggedInText;
    private LoginState state;
    /**
     * Read from attributes in the constructor; textSize holds pixels.
     */
    private int textColor, textSize, backgroundColor, highlightColor;
    private int iconId;

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by position in StyleableResources.FacebookLoginButton: 0 label, 1
        // text colour, 2 text size, 3 background colour, 4 highlight colour.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableResources.FacebookLoginButton, 0, 0);

        try {
            label = a.getString(0);

            //load the string from resources if text wasn't passed
            if (label == null) {
                label = getResources().getString(R.string.login);
            }

                textColor = a.getColor(1, Color.WHITE);

            // The default is 12sp converted to pixels with the display's scale, then truncated to
            // int. For example, a scale of 2 gives 24 pixels.
            textSize = a.getDimensionPixelSize(2,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

            backgroundColor = a.getColor(3,
                    ColorResources.getColor(getContext(),R.color.com_facebook_blue, null));

            highlightColor = a.getColor(4,
                    ColorResources.getColor(getContext(),android.R.color.transparent, null));

        } catch (Exception e) {
            // A failure while reading passes its message to a_2.c, and construction continues.
            // Fields not read yet keep their Java defaults of 0 or null.
            Timber.e(e.getMessage());
        } finally {
            // Recycled in finally, so the TypedArray is released whether or not reading failed.
            a.recycle();
        }

        // Must come after attribute reading, because the background and label use the colours,
        // size and text read above.
        init();
    }

    private void init() {
        // The icon is added before the label, because the label is positioned RIGHT_OF the icon's
        // id.
        initBackground();
        initIcon();
        initLabel();
    }

    private void initBackground() {
        ViewUtils.setBackground(this, getBackgroundDrawable());

        setPadding(getResources()
                        .getDimensionPixelSize(R.dimen.facebook_login_button_padding_horz),
                getResources()
                        .getDimensionPixelSize(R.dimen.facebook_login_button_padding_vert),
                getResources()
                        .getDimensionPixelSize(R.dimen.facebook_login_button_padding_horz),
                getResources()
                        .getDimensionPixelSize(R.dimen.facebook_login_button_padding_vert));
    }

    private void initIcon() {
        ImageView icon = new ImageView(getContext());
        // The generated id is kept in iconId for the label's RIGHT_OF rule.
        icon.setId(ViewUtils.generateViewId());
        iconId = icon.getId();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        icon.setLayoutParams(params);
        icon.setImageDrawable(ColorResources.getDrawable(getContext(),
                R.drawable.ic_facebook_f_icon));
        addView(icon);
    }

    private void initLabel() {
        labelView = new TextView(getContext());

        RelativeLayout.LayoutParams labelLayoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        labelLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconId);

        labelView.setLayoutParams(labelLayoutParams);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(0, 0, 0, 0);
        labelView.setText(label);
        labelView.setTextColor(textColor);
        // textSize already holds pixels, so no further scaling is applied.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        labelView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        addView(labelView);
    }

    private Drawable getBackgroundDrawable() {
        // All eight radii are 16 pixels, two for each corner, so every corner is rounded the same
        // way. The drawable is given both the background and highlight colours.
        Drawable shapeDrawable = new ButtonShapeDrawable(this,
                new RoundRectShape(
                        new float[] { 16, 16, 16, 16, 16, 16, 16, 16 }, null, null),backgroundColor ,highlightColor);
        return shapeDrawable;
    }

    /**
     *  Set the button texts for the login and logout state
     * @param loggedInText the button text when the user is logged in
     * @param loggedOutText the button text when the user is logged out
     */
    public void setButtonTexts(String loggedInText, String loggedOutText) {
        this.loggedInText = loggedInText;
        this.loggedOutText = loggedOutText;
    }

    public LoginState getState() {
        return state;
    }

    /**
     * Only loggedIn and loggedOut change the label. A null or any other state is stored but leaves
     * the text as it was. Texts set later with setButtonTexts appear only on the next setState
     * call.
     */
    public void setState(LoginState state) {
        this.state = state;

        if (this.state == LoginState.loggedIn) {
            if (loggedInText != null) {
                labelView.setText(loggedInText);
            }else{
                labelView.setText(getResources().getString(R.string.log_out));
            }
        } else if (this.state == LoginState.loggedOut) {
            if (loggedOutText != null) {
                labelView.setText(loggedOutText);
            }else{
                labelView.setText(getResources().getString(R.string.login));
            }
        }
    }

}
