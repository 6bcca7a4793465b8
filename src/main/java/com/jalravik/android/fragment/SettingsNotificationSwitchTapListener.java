/*
 * Routes a debounced click to SettingsFragment.onNotifcationSwitchClick with the clicked view cast
 * to SwitchCompat.
 */
package com.jalravik.android.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class SettingsNotificationSwitchTapListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder mBinder;
  final SettingsFragment mFragment;
  final ButterKnife.Finder mFinder;

  SettingsNotificationSwitchTapListener(SettingsFragment$$ViewBinder mBinder,
      SettingsFragment mFragment, ButterKnife.Finder mFinder) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
    this.mFinder = mFinder;
  }

  @Override
  public void doClick(View view) {
    // The names and zero positions passed to castParam only label the exception thrown when the
    // view is not a SwitchCompat.
    mFragment.onNotifcationSwitchClick(mFinder.<SwitchCompat>castParam(view, "doClick", 0, "onNotifcationSwitchClick", 0));
  }
}
