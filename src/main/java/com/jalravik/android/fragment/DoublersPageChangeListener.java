/*
 * Page listener for DoublersFragment. It keeps currentPage in step with the selected position,
 * switches the h flag from the old page's fragment to the new one, reports a screen name for each
 * tab, and refreshes the options menu and title when the state value is 2.
 */
package com.jalravik.android.fragment;

import android.support.v4.view.du;

import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;

class DoublersPageChangeListener implements du {

  final DoublersFragment fragment;

  DoublersPageChangeListener(DoublersFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void a(int position, float positionOffset, int positionOffsetPx) {
  }

  /**
   * The old currentPage must be read before it is overwritten: moving from 0 to 1 gives page 0's
   * fragment h(false) and page 1's fragment h(true).
   */
  @Override public void b(int position) {
    fragment.pagerAdapter.a(fragment.currentPage).h(false);
    fragment.currentPage = position;
    fragment.pagerAdapter.a(fragment.currentPage).h(true);

    updateTabAnalytics(position);
  }

  /**
   * Only positions 0 and 1 send a screen event, and any other position sends nothing.
   */
  private void updateTabAnalytics(int position) {
    switch (position) {
      case 0:
        Analytics.trackScreen(fragment.k(), "My Doublers");
        break;
      case 1:
        Analytics.trackScreen(fragment.k(), "Add Doublers");
        break;
    }
  }

  @Override public void a(int state) {
    // 2: the pager is settling on a page
    if (state == 2) {
      fragment.k().invalidateOptionsMenu();
      fragment.setActionBarTitleRes(R.string.doublers);
    }
  }
}
