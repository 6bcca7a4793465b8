/*
 * Turns the keyboard's Send action into a message send. The field text is always copied into
 * fragment.subtitle, but sendMessage runs only while sendingEnabled is set. Send is consumed even
 * when sending is blocked; other actions return false.
 */
package com.jalravik.android.fragment.matches;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SendOnEditorActionListener implements TextView.OnEditorActionListener {
  final RoomFragment fragment;

  SendOnEditorActionListener(RoomFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      fragment.subtitle = String.valueOf(v.getText());

      if (fragment.sendingEnabled) {
        fragment.sendMessage(fragment.subtitle);
      }

      return true;
    }

    return false;
  }
}
