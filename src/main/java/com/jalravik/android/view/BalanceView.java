/*
 * Shows the user's balance as a rounded pill holding an icon and a number, followed by an optional
 * plus icon, and keeps the number current from user-data broadcasts. The constructor reads style
 * values from resources and then builds the views in a fixed order, because the icon and text go
 * into the pill layout created first. While the view is attached to a window, a UserDataReceiver
 * is registered for it, and each onUserDataLoaded call replaces the shown number.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.broadcast.UserDataListener;
import com.jalravik.android.broadcast.UserDataReceiver;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.User;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;

import java.util.List;

public class BalanceView extends LinearLayout implements UserDataListener {

    private int backgroundColor;
    private Drawable icon;
    private int textColor;
    private int textSize;
    private int iconSize;
    private int paddingLeft;
    private int paddingVertical;

    private LinearLayout contentLayout;

    private TextView balanceText;
    private UserDataReceiver receiver;
    private final boolean showPlus;

    public BalanceView(Context context, boolean showPlus) {
        super(context);
        this.showPlus = showPlus;
        // Must run before initViews, which reads the colour, icon, sizes and paddings stored here.
        setDefaultStyle();
        initViews();
    }

    private void setDefaultStyle() {
        Resources resources = getResources();
        this.backgroundColor = ColorResources.getColor(getContext(), R.color.woo_balance_view_bg_color, null);
        this.icon = ColorResources.getDrawable(getContext(), R.drawable.ic_woo_balance);
        this.textColor = Color.WHITE;
        this.textSize = resources.getDimensionPixelSize(R.dimen.woo_balance_view_text_size);
        this.iconSize = resources.getDimensionPixelSize(R.dimen.woo_balance_view_icon_size);
        this.paddingLeft = resources.getDimensionPixelSize(R.dimen.woos_balance_view_padding_left);
        this.paddingVertical = resources.getDimensionPixelSize(R.dimen.woos_balance_view_padding_vert);

    }

    private void initViews() {
        setupOrientation();
        // Creates contentLayout; addIconLayout and addBalanceText add into it, so this call has to
        // come first.
        addBalanceLayout();
        // Children of a horizontal LinearLayout appear in the order they are added, so the icon
        // sits left of the number, and the plus icon, added last to this view, sits right of the
        // pill.
        addIconLayout();
        addBalanceText();
        addPlusIcon();
    }

    private void setupOrientation() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void addBalanceLayout() {
        contentLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.woos_balance_view_balance_layout_margin_right);
        contentLayout.setLayoutParams(lp);
        contentLayout.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.woos_balance_view_balance_layout_padding_right), 0);
        ViewUtils.setBackground(contentLayout, getBackgroundDrawable());
        addView(contentLayout);
    }

    private void addIconLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Raw pixel gap between the icon and the number, not scaled by screen density.
        lp.rightMargin = 10;
        layout.setLayoutParams(lp);
        // Only left and vertical padding; the right side of the pill gets its space from
        // contentLayout's own right padding.
        layout.setPadding(this.paddingLeft, this.paddingVertical, 0, this.paddingVertical);
        contentLayout.addView(layout);

        ImageView iconView = new ImageView(getContext());
        iconView.setLayoutParams(new LinearLayout.LayoutParams(
                this.iconSize,
                this.iconSize
        ));
        iconView.setImageDrawable(this.icon);
        layout.addView(iconView);
    }

    private void addBalanceText() {
        balanceText = new TextView(getContext());
        balanceText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        balanceText.setTextColor(this.textColor);
        balanceText.setTypeface(Typeface.DEFAULT_BOLD);
        // COMPLEX_UNIT_PX takes the dimension's pixel value as is, so it is not scaled a second
        // time as sp.
        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        balanceText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Shows 0 until a broadcast or setBalance supplies a value.
        balanceText.setText(String.valueOf(0));
        contentLayout.addView(balanceText);
    }

    private void addPlusIcon() {
        ImageView plusIcon = new ImageView(getContext());
        plusIcon.setLayoutParams(new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.woos_balance_view_plus_icon_size),
                getResources().getDimensionPixelSize(R.dimen.woos_balance_view_plus_icon_size)
        ));
        plusIcon.setImageResource(R.drawable.ic_add_woos_plus);
        // GONE rather than INVISIBLE, so without the plus the view keeps no space for it.
        if(!showPlus) plusIcon.setVisibility(GONE);
        addView(plusIcon);
    }

    private Drawable getBackgroundDrawable() {
        // Eight values give the x and y radii for each of the four corners, all 10 px; the null
        // inner rectangle makes a solid rounded rectangle filled with backgroundColor.
        float[] outerR = new float[]{10, 10, 10, 10, 10, 10, 10, 10};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(rr);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setColor(this.backgroundColor);
        return drawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registering on attach and unregistering on detach means the receiver only exists while
        // the view is attached to a window.
        registerReceiver2();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterReceiver2();

        super.onDetachedFromWindow();
    }

    private void registerReceiver2() {
        // The null check stops a second registration on a repeated attach; registration is skipped
        // when there is no context.
        if (this.receiver == null) {
            Context context = getContext();
            if (context != null) {
                this.receiver = new UserDataReceiver(this);
                getContext().registerReceiver(this.receiver, new IntentFilter("com.jalravik.android.service.SendWooService"));
            }
        }
    }

    protected void unregisterReceiver2() {
        // Does nothing when no receiver is registered; clearing the field lets the next attach
        // register a fresh receiver.
        if (this.receiver != null) {
            getContext().unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    public void setBalance(final int balance) {
        this.balanceText.setText(String.valueOf(balance));
    }

    public int getBalance() {
        // balanceText is private and only ever set from ints via String.valueOf, so the parse
        // returns the last value shown.
        return Integer.parseInt(String.valueOf((this.balanceText.getText())));
    }

    @Override
    public void onUserDataLoaded(User user,
                                 User forcedPairedUser,
                                 int balance,
                                 List<Chatroom> chatrooms,
                                 boolean recentlyJoined,
                                 int discoveryRadius) {
        // Only the balance argument is used; the other user data is ignored here.
        this.balanceText.setText(String.valueOf(balance));
    }

    @Override
    public void onUserDataFailed() {

    }
}
