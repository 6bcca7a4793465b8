/*
 * Debounced click handler that ignores the clicked view and forwards every accepted click to
 * ProfileBoostDialog.onClick(), keeping the binder and dialog it was built with.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileBoostFirstClickListener extends DebouncingOnClickListener {
  final ProfileBoostDialog$$ViewBinder binder;

  final ProfileBoostDialog dialog;

  ProfileBoostFirstClickListener(ProfileBoostDialog$$ViewBinder binder, ProfileBoostDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick();
  }
}
