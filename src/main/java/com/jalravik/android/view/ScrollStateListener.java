/*
 * Keeps SwipeRecyclerView.isUserScrolling in step with the list's scroll state: true while the
 * user drags the list, and false once it settles or goes idle.
 */
package com.jalravik.android.view;

import android.support.v7.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {

    final SwipeRecyclerView owner;

    ScrollStateListener(final SwipeRecyclerView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {

            case RecyclerView.SCROLL_STATE_IDLE: {

                this.owner.isUserScrolling = false;

                break;

            }

            case RecyclerView.SCROLL_STATE_DRAGGING: {

                this.owner.isUserScrolling = true;

                break;

            }

            // A fling that keeps moving after the finger lifts does not count as user scrolling.
            case RecyclerView.SCROLL_STATE_SETTLING: {

                this.owner.isUserScrolling = false;

                break;

            }

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Adds nothing to the base onScrolled.
        super.onScrolled(recyclerView, dx, dy);
    }

}
