/*
 * Debounced click handler that holds the HomeFragment binder and fragment and passes each accepted
 * click to the fragment's boost-profile handler.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostProfileClickListener extends DebouncingOnClickListener {

  final HomeFragment$$ViewBinder binder;
  final HomeFragment fragment;

  BoostProfileClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onBoostProfileTextViewClick();
  }
}
