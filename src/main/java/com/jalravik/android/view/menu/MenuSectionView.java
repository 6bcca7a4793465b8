package com.jalravik.android.view.menu;

import android.support.v7.widget.RecyclerView;

import com.jalravik.android.model.Woo;

/**
 * Holder of a drawer woo row.
 */
public class MenuSectionView extends RecyclerView.ViewHolder {

    private final MenuSectionViewBuilder view;

    public MenuSectionView(MenuSectionViewBuilder view) {
        super(view);
        this.view = view;
    }

    public void bindWoo(Woo woo) {
        view.setWoo(woo);
    }
}
