/*
 * Routes a debounced click to SettingsFragment.deleteAccount. The ButterKnife base class filters
 * rapid repeat clicks, so a double tap does not reach doClick twice at once.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsDeleteAccountClickListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder mBinder;
  final SettingsFragment mFragment;

  SettingsDeleteAccountClickListener(SettingsFragment$$ViewBinder mBinder,
      SettingsFragment mFragment) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
  }

  @Override
  public void doClick(View view) {
    mFragment.deleteAccount();
  }
}
