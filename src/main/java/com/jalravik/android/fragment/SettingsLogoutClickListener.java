/*
 * Routes a debounced click to SettingsFragment.logout. The ButterKnife base class filters rapid
 * repeat clicks before doClick runs.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsLogoutClickListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder mBinder;
  final SettingsFragment mFragment;

  SettingsLogoutClickListener(SettingsFragment$$ViewBinder mBinder, SettingsFragment mFragment) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
  }

  @Override
  public void doClick(View view) {
    mFragment.logout();
  }
}
