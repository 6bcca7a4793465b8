package com.jalravik.android.view.menu;

import android.content.Context;
import android.view.View;

/**
 * Drawer card row: the card's icon, title and subtitle laid out like a drawer item. A tap reports
 * the card to the listener.
 */
public class MenuWooViewBuilder extends MenuItemViewBuilder implements View.OnClickListener {

    private final MenuListener listener;
    private MenuCard card;

    public MenuWooViewBuilder(Context context, MenuListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(this);
    }

    public void setCard(MenuCard card) {
        this.card = card;
        setContent(card.getIcon(), card.getTitle(), card.getSubtitle());
    }

    @Override
    public void onClick(View v) {
        if (listener != null && card != null) {
            listener.onMenuCardClicked(card);
        }
    }
}
