/*
 * Debounced click handler that holds the HomeFragment binder and fragment and forwards each
 * accepted click to the spread-the-word button handler.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpreadWordClickListener extends DebouncingOnClickListener {

  final HomeFragment$$ViewBinder binder;
  final HomeFragment fragment;

  SpreadWordClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onSpreadTheWordButtonClick();
  }
}
