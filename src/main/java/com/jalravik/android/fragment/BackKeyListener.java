package com.jalravik.android.fragment;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.jalravik.android.activity.MainActivity;

/**
 * Routes a back key release first to the fragment's own listener, then to its parent, then to
 * MainActivity.
 */
class BackKeyListener implements View.OnKeyListener {

  final BaseFragment fragment;

  BackKeyListener(BaseFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Only ACTION_UP of KEYCODE_BACK is handled, so the DOWN event of the same press is ignored.
   */
  @Override public boolean onKey(android.view.View view, int keyCode, KeyEvent ke) {
    // Android back button press
    if ((ke.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
      // Let the listener handle the back press if necessary
      if (fragment.mNeedsRefresh && fragment.mListener != null) {
        return fragment.mListener.handleBackPress();
      } else {
        // If this Fragment is a ChildFragment, let it's parent handle the event
        Fragment parent = fragment.p();
        if (parent != null
            && parent instanceof BaseFragment
            && ((BaseFragment) parent).mNeedsRefresh
            && ((BaseFragment) parent).mListener != null) {
          // Like the check for the fragment itself, this one null-checks the parent's
          // mListener.
          return ((BaseFragment) parent).mListener.handleBackPress();
        }

        // If this the rootFragment, return to Home Fragment
        if (fragment.k() instanceof MainActivity) {
          return ((MainActivity) fragment.k()).returnToHomeIfNeeded();
        }
      }
    }
    // Returning false lets the system perform the default back handling.
    return false;
  }
}
