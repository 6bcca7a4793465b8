/*
 * Debounced click handler for the second user tab, sharing onTabClick with the first tab's
 * listener; the passed view tells the two apart.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserTwoTabClickListener extends DebouncingOnClickListener {
  final PairDetailActivity$$ViewBinder binder;
  final PairDetailActivity activity;

  UserTwoTabClickListener(
    PairDetailActivity$$ViewBinder binder, PairDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onTabClick(view);
  }
}
