/*
 * Debounced click handler for the back cross of the pair detail screen; each accepted click calls
 * onBackCrossClick on the held activity.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final PairDetailActivity$$ViewBinder binder;
  final PairDetailActivity activity;

  BackClickListener(PairDetailActivity$$ViewBinder binder, PairDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onBackCrossClick();
  }
}
