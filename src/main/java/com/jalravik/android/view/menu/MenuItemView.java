package com.jalravik.android.view.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalravik.android.model.Menu;

/**
 * Holder of a drawer item row. A tap selects the bound item, and the menu model then tells its
 * listener and deselects the other items.
 */
public class MenuItemView extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final MenuItemViewBuilder view;
    private Menu.MenuItem item;

    public MenuItemView(MenuItemViewBuilder view) {
        super(view);
        this.view = view;
        view.setOnClickListener(this);
    }

    public MenuItemViewBuilder getView() {
        return view;
    }

    public void bindItem(Menu.MenuItem item) {
        this.item = item;
        view.setItem(item);
    }

    @Override
    public void onClick(View v) {
        // A tap before the first bind has no item to select.
        if (item != null) {
            item.setSelected(true);
        }
    }
}
