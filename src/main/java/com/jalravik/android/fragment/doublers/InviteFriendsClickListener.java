/*
 * Click listener for the invite friends button that forwards each tap to
 * AddDoublersFragment.onInviteFriendsBtnClick; the debouncing base class ignores rapid repeated
 * taps.
 */
package com.jalravik.android.fragment.doublers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteFriendsClickListener extends DebouncingOnClickListener {
  private final AddDoublersFragment$$ViewBinder binder;
  private final AddDoublersFragment fragment;

  InviteFriendsClickListener(AddDoublersFragment$$ViewBinder binder, AddDoublersFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onInviteFriendsBtnClick();
  }
}
