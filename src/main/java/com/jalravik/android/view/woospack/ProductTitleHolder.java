/*
 * Holder that writes a product's title into its item view when that view is a TextView.
 */
package com.jalravik.android.view.woospack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalravik.android.model.product.ProductBase;

public class ProductTitleHolder extends RecyclerView.ViewHolder {

    private TextView titleView;

    public ProductTitleHolder(View itemView) {
        super(itemView);
        // For any other view type, titleView stays null and bind does nothing.
        if (itemView instanceof TextView) {
            titleView = (TextView) itemView;
        }
    }

    public void bind(ProductBase productBase) {
        if (titleView != null) {
            titleView.setText(productBase.getTitle());
        }
    }
}
