/*
 * Debounced click handler that holds the HomeFragment binder and fragment and forwards each
 * accepted click to the get-matched button handler.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetMatchedClickListener extends DebouncingOnClickListener {

  final HomeFragment$$ViewBinder binder;
  final HomeFragment fragment;

  GetMatchedClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onGetMatchedBtnClick();
  }
}
