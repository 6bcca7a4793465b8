/*
 * Debounced click handler that holds the DoubleTroubleFragment binder and fragment and forwards
 * each accepted click to the fragment's keepDoubling method.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeepDoublingClickListener extends DebouncingOnClickListener {

  final DoubleTroubleFragment$$ViewBinder binder;
  final DoubleTroubleFragment fragment;

  KeepDoublingClickListener(DoubleTroubleFragment$$ViewBinder binder,
      DoubleTroubleFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.keepDoubling();
  }
}
