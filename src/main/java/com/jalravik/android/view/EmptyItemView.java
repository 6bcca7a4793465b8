/*
 * RecyclerView holder with no fields or binding, wrapping any given view.
 */
package com.jalravik.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyItemView extends RecyclerView.ViewHolder {

    public EmptyItemView(View itemView) {
        super(itemView);
    }
}
