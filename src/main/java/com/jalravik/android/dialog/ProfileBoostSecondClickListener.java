/*
 * Second debounced click handler for ProfileBoostDialog; like the first one, it forwards each
 * accepted click to the dialog's onClick(), whatever view was clicked.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileBoostSecondClickListener extends DebouncingOnClickListener {
  final ProfileBoostDialog$$ViewBinder binder;

  final ProfileBoostDialog dialog;

  ProfileBoostSecondClickListener(ProfileBoostDialog$$ViewBinder binder, ProfileBoostDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick();
  }
}
