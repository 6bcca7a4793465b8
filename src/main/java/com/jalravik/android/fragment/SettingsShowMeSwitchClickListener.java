/*
 * Routes a debounced click to SettingsFragment.showMeSwitchesToggled with the clicked view cast to
 * SwitchCompat.
 */
package com.jalravik.android.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class SettingsShowMeSwitchClickListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder mBinder;
  final SettingsFragment mFragment;
  final ButterKnife.Finder mFinder;

  SettingsShowMeSwitchClickListener(SettingsFragment$$ViewBinder mBinder,
      SettingsFragment mFragment, ButterKnife.Finder mFinder) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
    this.mFinder = mFinder;
  }

  @Override
  public void doClick(View view) {
    // castParam raises an exception naming doClick and showMeSwitchesToggled, with their parameter
    // positions, when the clicked view is not a SwitchCompat.
    mFragment.showMeSwitchesToggled(mFinder.<SwitchCompat>castParam(view, "doClick", 0, "showMeSwitchesToggled", 0));
  }
}
