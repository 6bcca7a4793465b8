/*
 * When friends load, this passes the number of IDs in the response data to the fragment's
 * updateView, so the view reflects how many friends came back.
 */
package com.jalravik.android.fragment;

import com.jalravik.android.facebook.response.IdListResponse;
import com.jalravik.android.facebook2.FriendsListener;

class DoublesOnlyWorksListener implements FriendsListener {

  final DoubleOnlyWorksWithAFriendFragment fragment;

  DoublesOnlyWorksListener(DoubleOnlyWorksWithAFriendFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFriendsLoaded(IdListResponse response) {
    fragment.updateView(response.getData().size());
  }
}
