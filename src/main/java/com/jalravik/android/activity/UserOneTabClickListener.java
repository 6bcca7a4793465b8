/*
 * Debounced click handler for the first user tab; it passes the clicked view to onTabClick so the
 * activity can tell which tab was hit.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserOneTabClickListener extends DebouncingOnClickListener {
  final PairDetailActivity$$ViewBinder binder;
  final PairDetailActivity activity;

  UserOneTabClickListener(
    PairDetailActivity$$ViewBinder binder, PairDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onTabClick(view);
  }
}
