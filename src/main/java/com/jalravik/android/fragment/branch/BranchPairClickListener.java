/*
 * Debounced click listener that passes each accepted tap to
 * BranchPairInviteFragment.handlePromiseLayoutOnClick; the pair view binder creates it and
 * attaches it to the promise layout.
 */
package com.jalravik.android.fragment.branch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BranchPairClickListener extends DebouncingOnClickListener {
  final BranchPairInviteFragment$$ViewBinder target;
  final BranchPairInviteFragment fragment;
  BranchPairClickListener(BranchPairInviteFragment$$ViewBinder target, BranchPairInviteFragment fragment) {
    this.target = target;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.handlePromiseLayoutOnClick();
  }
}
