/*
 * Stores the position passed to b as InviteFriendsActivity's shareMode, so the share mode follows
 * the pager. The other two callbacks do nothing.
 */
package com.jalravik.android.activity;

import android.support.v4.view.du;

class InviteFriendsPageChangeListener implements du {
	final InviteFriendsActivity		activity;

	InviteFriendsPageChangeListener(InviteFriendsActivity inviteFriendsActivity) {
		activity = inviteFriendsActivity;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void b(int position) {
		activity.shareMode = position;
	}

	@Override
	public void a(int state) {

	}
}
