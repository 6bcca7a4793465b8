package com.jalravik.android.view.menu;

import android.support.v7.widget.RecyclerView;

/**
 * Holder of a drawer card row.
 */
public class MenuWooView extends RecyclerView.ViewHolder {

    private final MenuWooViewBuilder view;

    public MenuWooView(MenuWooViewBuilder view) {
        super(view);
        this.view = view;
    }

    public void bindCard(MenuCard card) {
        view.setCard(card);
    }
}
