/*
 * Passes each debounced click on its view to RoomFragment.onUnreadMessagesHeaderArrowClick. Butter
 * Knife's DebouncingOnClickListener gates doClick, so a burst of taps produces a single forwarded
 * call.
 */
package com.jalravik.android.fragment.matches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnreadHeaderArrowClickListenerTwo extends DebouncingOnClickListener {
  final RoomFragment$$ViewBinder binder;
  final RoomFragment fragment;

  UnreadHeaderArrowClickListenerTwo(RoomFragment$$ViewBinder roomFragment$$ViewBinder,
      RoomFragment roomFragment) {
    binder = roomFragment$$ViewBinder;
    fragment = roomFragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onUnreadMessagesHeaderArrowClick(view);
  }
}
