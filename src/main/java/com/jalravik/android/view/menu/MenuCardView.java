package com.jalravik.android.view.menu;

import android.support.v7.widget.RecyclerView;

/**
 * Holder of the drawer's fixed row, which is never bound.
 */
public class MenuCardView extends RecyclerView.ViewHolder {

    public MenuCardView(MenuCardViewBuilder view) {
        super(view);
    }
}
