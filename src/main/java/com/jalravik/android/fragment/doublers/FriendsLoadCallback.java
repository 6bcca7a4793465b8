/*
 * Receives the loaded friends list and hands its ids to AddDoublersFragment.uploadContacts, which
 * sends them to the server to get the invitable list.
 */
package com.jalravik.android.fragment.doublers;

import com.jalravik.android.facebook.response.IdListResponse;
import com.jalravik.android.facebook2.FriendsListener;

class FriendsLoadCallback implements FriendsListener {
	private final AddDoublersFragment fragment;

	FriendsLoadCallback(AddDoublersFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onFriendsLoaded(IdListResponse friends) {
		fragment.uploadContacts(friends.getData());
	}
}
