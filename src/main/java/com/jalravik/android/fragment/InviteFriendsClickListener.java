/*
 * Debounced click handler that holds the NotReadyFragment binder and fragment and forwards each
 * accepted click to the invite-friends handler.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteFriendsClickListener extends DebouncingOnClickListener {

  final NotReadyFragment$$ViewBinder binder;
  final NotReadyFragment fragment;

  InviteFriendsClickListener(NotReadyFragment$$ViewBinder binder, NotReadyFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.inviteFriendsOnClick();
  }
}
