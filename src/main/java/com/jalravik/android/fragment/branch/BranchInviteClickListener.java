/*
 * Debounced click listener that passes each accepted tap to the fragment's
 * handlePromiseLayoutOnClick; the invite view binder creates it and attaches it to the promise
 * layout.
 */
package com.jalravik.android.fragment.branch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BranchInviteClickListener extends DebouncingOnClickListener {
  final BranchInviteFragment$$ViewBinder target;
  final BranchInviteFragment fragment;
  BranchInviteClickListener(BranchInviteFragment$$ViewBinder target, BranchInviteFragment fragment) {
    this.target = target;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.handlePromiseLayoutOnClick();
  }
}
