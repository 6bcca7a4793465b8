/*
 * Routes a debounced click to SettingsFragment.onAnalyticsSwitchClick, casting the clicked view to
 * SwitchCompat first.
 */
package com.jalravik.android.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class SettingsAnalyticsClickListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder mBinder;
  final SettingsFragment mFragment;
  final ButterKnife.Finder mFinder;

  SettingsAnalyticsClickListener(SettingsFragment$$ViewBinder mBinder,
      SettingsFragment mFragment, ButterKnife.Finder mFinder) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
    this.mFinder = mFinder;
  }

  @Override
  public void doClick(View view) {
    // The string and index arguments to castParam name the source and target methods and their
    // parameter positions. They appear in the exception raised when the view is not a
    // SwitchCompat.
    mFragment.onAnalyticsSwitchClick(mFinder.<SwitchCompat>castParam(view, "doClick", 0, "onAnalyticsSwitchClick", 0));
  }
}
