/*
 * Friends listener that passes the id list from the loaded response's data straight to
 * ViralInviteActivity.uploadContacts.
 */
package com.jalravik.android.activity;

import com.jalravik.android.facebook.response.IdListResponse;

class ViralInviteContactSelectionListener implements com.jalravik.android.facebook2.FriendsListener
{

	final ViralInviteActivity	activity;

	ViralInviteContactSelectionListener(
											ViralInviteActivity viralInviteActivity) {
		activity = viralInviteActivity;
	}
	@Override
	public void onFriendsLoaded(IdListResponse response) {
		activity.uploadContacts(response.getData());
	}

}
