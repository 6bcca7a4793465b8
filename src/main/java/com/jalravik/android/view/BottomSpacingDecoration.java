/*
 * Item decoration that reserves bottomSpacing pixels below every item in the list, the last one
 * included.
 */
package com.jalravik.android.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

    final CardsRecyclerView owner;
    private final int bottomSpacing;

    public BottomSpacingDecoration(CardsRecyclerView cardsRecyclerView, final int bottomSpacing) {
        super();
        this.owner = cardsRecyclerView;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position and state are ignored, so every item gets the same gap.
        outRect.bottom = this.bottomSpacing;
    }

}
