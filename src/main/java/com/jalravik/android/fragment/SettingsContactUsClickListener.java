/*
 * Routes a debounced click to SettingsFragment.onContactUsBtnClick. The ButterKnife base class
 * filters rapid repeat clicks before doClick runs.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsContactUsClickListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder mBinder;
  final SettingsFragment mFragment;

  SettingsContactUsClickListener(SettingsFragment$$ViewBinder mBinder,
      SettingsFragment mFragment) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
  }

  @Override
  public void doClick(View view) {
    mFragment.onContactUsBtnClick();
  }
}
