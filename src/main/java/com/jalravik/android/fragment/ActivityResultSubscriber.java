/*
 * Forwards each ActivityResultEvent posted on the EventBus to mFragment.a as request code, result
 * code and data. BaseFragment registers this subscriber in e() and unregisters it in f(), so
 * events arrive only between those two calls.
 */
package com.jalravik.android.fragment;

import android.content.Intent;

import com.jalravik.android.session.ActivityResultEvent;

class ActivityResultSubscriber {
  final BaseFragment mFragment;

  ActivityResultSubscriber(BaseFragment mFragment) {
    this.mFragment = mFragment;
  }

  @com.squareup.otto.Subscribe
  public void onActivityResultReceived(ActivityResultEvent event) {
    int requestCode = event.getRequestCode();
    int resultCode = event.getResultCode();
    Intent data = event.getData();
    mFragment.a(requestCode, resultCode, data);
  }
}
