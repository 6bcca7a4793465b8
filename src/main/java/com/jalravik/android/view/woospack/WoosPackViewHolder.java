/*
 * Binds a WoosPack to a WoosPackView row. The item view must be a WoosPackView, or the constructor
 * throws ClassCastException.
 */
package com.jalravik.android.view.woospack;

import android.view.View;

import com.jalravik.android.model.product.ProductBase;
import com.jalravik.android.model.product.WoosPack;

public class WoosPackViewHolder extends ProductTitleHolder {

    private final WoosPackView woosPackView;

    public WoosPackViewHolder(View itemView) {
        super(itemView);
        woosPackView = (WoosPackView) itemView;
    }

    @Override
    public void bind(ProductBase productBase) {
        // Replaces the title-only binding. Any ProductBase that is not a WoosPack fails the cast.
        woosPackView.setWoosPack((WoosPack) productBase);
    }
}
