/*
 * Forwards debounced clicks to RoomFragment.onUnreadMessagesHeaderArrowClick with the clicked
 * view. Butter Knife's DebouncingOnClickListener decides when doClick runs, so rapid repeat taps
 * collapse into one call.
 */
package com.jalravik.android.fragment.matches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnreadHeaderArrowClickListener extends DebouncingOnClickListener {
  final RoomFragment$$ViewBinder binder;
  final RoomFragment fragment;

  UnreadHeaderArrowClickListener(RoomFragment$$ViewBinder binder, RoomFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onUnreadMessagesHeaderArrowClick(view);
  }
}
