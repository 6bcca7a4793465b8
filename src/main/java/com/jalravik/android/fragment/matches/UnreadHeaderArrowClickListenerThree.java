/*
 * Sends debounced clicks to RoomFragment.onUnreadMessagesHeaderArrowClick, handing over the tapped
 * view. The Butter Knife base class filters quick repeat taps before doClick is reached.
 */
package com.jalravik.android.fragment.matches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnreadHeaderArrowClickListenerThree extends DebouncingOnClickListener {
  final RoomFragment$$ViewBinder binder;
  final RoomFragment fragment;

  UnreadHeaderArrowClickListenerThree(RoomFragment$$ViewBinder roomFragment$$ViewBinder,
      RoomFragment roomFragment) {
    binder = roomFragment$$ViewBinder;
    fragment = roomFragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onUnreadMessagesHeaderArrowClick(view);
  }
}
