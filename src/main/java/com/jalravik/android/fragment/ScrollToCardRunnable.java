/*
 * Deferred scroll that, when run, moves HomeFragment's card list to the position fixed at
 * construction.
 */
package com.jalravik.android.fragment;

class ScrollToCardRunnable implements Runnable {

  final HomeFragment fragment;
  final int position;

  ScrollToCardRunnable(HomeFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override public void run() {
    fragment.mCardsRecyclerView.scrollToCard(position);
  }
}
