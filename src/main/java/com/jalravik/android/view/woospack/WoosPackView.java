/*
 * Builds a horizontal product row in code: a fixed-size icon, a column with the title and price,
 * and a buy button. The row's width is copied from the parent passed to the constructor.
 * setupViews creates the empty views in order, and setWoosPack fills them. setWoosPack also stores
 * the pack, so a press on the buy button can report it to the listener.
 */
package com.jalravik.android.view.woospack;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.model.product.WoosPack;

public class WoosPackView extends LinearLayout implements View.OnClickListener {

    private final int width;
    private final WoosPackListener listener;

    private ImageView image;
    private LinearLayout titleContainer;
    private TextView titleText;
    private TextView priceText;
    private ImageView buyButton;

    private WoosPack woosPack;

    public WoosPackView(ViewGroup parent, WoosPackListener listener) {
        super(parent.getContext());
        // The width is read once, at construction; a parent that has not been laid out yet reports
        // 0.
        width = parent.getWidth();
        this.listener = listener;
        setupViews();
    }

    private void setupViews() {
        setupContainer();
        addImageView();
        // The title and price views are added to titleContainer, so the container must exist
        // first.
        addTitleContainer();
        addTitleView();
        addPriceView();
        addBuyButton();
    }

    private void setupContainer() {
        setLayoutParams(new RecyclerView.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        // Only the title column (weight 6) and the buy-button cell (weight 2) have weights, so
        // they split the width left after the fixed-size icon 6:2. For example, 400 px left gives
        // 300 px and 100 px.
        setWeightSum(8);
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(getResources().getDimensionPixelSize(R.dimen.woos_pack_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.woos_pack_view_padding_vert),
                getResources().getDimensionPixelSize(R.dimen.woos_pack_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.woos_pack_view_padding_vert));
    }

    private void addImageView() {
        image = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.woos_pack_view_image_size),
                getResources().getDimensionPixelSize(R.dimen.woos_pack_view_image_size));
        image.setLayoutParams(layoutParams);
        addView(image);
    }

    private void addTitleContainer() {
        titleContainer = new LinearLayout(getContext());
        // A width of 0 lets the weight alone set the column's size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 6);
        titleContainer.setLayoutParams(layoutParams);
        titleContainer.setOrientation(LinearLayout.VERTICAL);
        titleContainer.setGravity(Gravity.CENTER);
        titleContainer.setPadding(getResources().getDimensionPixelSize(R.dimen.woos_pack_view_title_price_layout_padding_left), 0, 0, 0);
        addView(titleContainer);
    }

    private void addTitleView() {
        titleText = new TextView(getContext());
        titleText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleContainer.addView(titleText);
    }

    private void addPriceView() {
        priceText = new TextView(getContext());
        priceText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        priceText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleContainer.addView(priceText);
    }

    private void addBuyButton() {
        // The button sits in its own weighted RelativeLayout, so it can be centred in that cell
        // while keeping its image's size.
        RelativeLayout buyButtonContainer = new RelativeLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2);
        buyButtonContainer.setLayoutParams(layoutParams);
        addView(buyButtonContainer);

        buyButton = new ImageView(getContext());
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        buyButton.setLayoutParams(buttonLayoutParams);
        buyButton.setImageResource(R.drawable.buy_button);
        buyButton.setOnClickListener(this);
        buyButtonContainer.addView(buyButton);
    }

    public void setWoosPack(WoosPack woosPack) {
        this.woosPack = woosPack;
        // Passes the pack's icon URL and the image view through the h_2 call chain.
        h_2.b(getContext())
                .a(woosPack.getIconUrl())
                .a(image);
        titleText.setText(cleanTitle(woosPack.getTitle()));
        priceText.setText(woosPack.getPrice());
    }

    private String cleanTitle(String title) {
        // String.replace removes every occurrence, so "Gold Pack (Double)" becomes "Gold Pack". A
        // null title throws.
        return title.replace(" (Double)", "");
    }

    @Override
    public void onClick(View v) {
        // Only the buy button has this view as its click listener. woosPack is null if setWoosPack
        // has not been called yet.
        if (listener != null) {
            listener.onWoosPackClicked(woosPack);
        }
    }
}
