/*
 * Listens for broadcasts that carry a ROOM_ID extra and loads older messages only when that id
 * equals fragment.roomId. Every ROOM_ID broadcast, matching or not, clears reportPending and hides
 * the progress dialog.
 */
package com.jalravik.android.fragment.matches;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RoomIdBroadcastReceiver extends BroadcastReceiver {
  final RoomFragment fragment;

  RoomIdBroadcastReceiver(RoomFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null && intent.hasExtra("ROOM_ID")) {
      if (intent.getLongExtra("ROOM_ID", 0L) == fragment.roomId) {
        fragment.loadOlderMessages();
      }

      fragment.reportPending = false;
      fragment.hideProgressDialog();
    }
  }
}
