/*
 * A circular badge showing an integer balance under a star icon, built in code. configureLayout
 * stacks the children vertically and centres them horizontally. It also installs an oval
 * background, a white fill under a coloured ring, and applies equal padding. The icon and the bold
 * balance text are added in that order, top to bottom. setBalance replaces the text with the
 * number's decimal form.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;

public class WooCreditsBalanceView extends LinearLayout {

    private TextView balanceView;

    public WooCreditsBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        configureLayout();
        addIcon();
        addBalanceText();
    }

    private void configureLayout() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ViewUtils.setBackground(this, getBackgroundDrawable());

        // Using the same padding dimension on all four sides insets the content evenly inside the
        // oval.
        setPadding(
                getResources().getDimensionPixelSize(R.dimen.woo_credits_balance_view_padding),
                getResources().getDimensionPixelSize(R.dimen.woo_credits_balance_view_padding),
                getResources().getDimensionPixelSize(R.dimen.woo_credits_balance_view_padding),
                getResources().getDimensionPixelSize(R.dimen.woo_credits_balance_view_padding));
    }

    private void addIcon() {
        ImageView icon = new ImageView(getContext());
        icon.setLayoutParams(new LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.woo_credits_balance_view_icon_size),
                    getResources().getDimensionPixelSize(R.dimen.woo_credits_balance_view_icon_size)));
        icon.setImageResource(R.drawable.woo_star_icon);
        addView(icon);
    }

    private void addBalanceText() {
        balanceView = new TextView(getContext());
        balanceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        balanceView.setGravity(Gravity.CENTER);
        balanceView.setTextColor(ColorResources.getColor(
                getContext(),
                R.color.woo_credits_balance_view_text_color,
                null
        ));
        balanceView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(balanceView);
    }

    private Drawable getBackgroundDrawable() {
        // The fill is a ShapeDrawable with a FILL paint. The outline uses a GradientDrawable,
        // whose setStroke takes a width and a colour directly.
        ShapeDrawable fillDrawable = new ShapeDrawable(new OvalShape());
        fillDrawable.getPaint().setStyle(Paint.Style.FILL);
        fillDrawable.getPaint().setColor(Color.WHITE);

        GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setShape(GradientDrawable.OVAL);
        strokeDrawable.setStroke(
                getResources().getDimensionPixelSize(R.dimen.woo_credits_balance_view_stroke_width),
                ColorResources.getColor(
                        getContext(),
                        R.color.woo_credits_balance_view_stroke_color,
                        null)
        );

        // Layers draw in array order, so the ring lands on top of the white fill. No fill colour
        // is set on the GradientDrawable, so only its stroke adds to the look.
        return new LayerDrawable(new Drawable[]{fillDrawable, strokeDrawable});
    }

    public void setBalance(int balance) {
        // Example: 1250 shows as "1250", and a negative value keeps its minus sign. No grouping or
        // other formatting is applied.
        balanceView.setText(String.valueOf(balance));
    }
}
