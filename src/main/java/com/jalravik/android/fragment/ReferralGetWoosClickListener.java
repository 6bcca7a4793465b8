/*
 * Routes a debounced click to ReferralInviteFragment.onGetFreeWoosBtnClick. The ButterKnife base
 * class filters rapid repeat clicks before doClick is reached.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReferralGetWoosClickListener extends DebouncingOnClickListener {
  final ReferralInviteFragment$$ViewBinder mBinder;
  final ReferralInviteFragment mFragment;

  ReferralGetWoosClickListener(ReferralInviteFragment$$ViewBinder mBinder,
      ReferralInviteFragment mFragment) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
  }

  @Override
  public void doClick(View view) {
    mFragment.onGetFreeWoosBtnClick();
  }
}
