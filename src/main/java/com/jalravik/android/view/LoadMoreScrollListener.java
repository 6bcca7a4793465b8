/*
 * Scroll listener that copies the layout manager's visible, total and first-visible counts into
 * CardsRecyclerView and asks for more items once the end of the list is visible.
 */
package com.jalravik.android.view;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final CardsRecyclerView owner;


    LoadMoreScrollListener(CardsRecyclerView cardsRecyclerView) {
        super();
        this.owner = cardsRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.owner.visibleItemCount = this.owner.layoutManager.getChildCount();
        this.owner.totalItemCount = this.owner.layoutManager.getItemCount();
        this.owner.firstVisibleItemPosition = this.owner.layoutManager.findFirstVisibleItemPosition();
        // Example: first visible 7, 3 visible and 10 total gives 10 >= 10, so onLoadMore runs; it
        // runs again on every scroll until the owner sets loading.
        if (
                !this.owner.loading &&
                        (this.owner.visibleItemCount + this.owner.firstVisibleItemPosition) >= this.owner.totalItemCount &&
                        this.owner.loadMoreListener != null
                ) {
            this.owner.loadMoreListener.onLoadMore();
        }
    }

}
