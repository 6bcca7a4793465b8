/*
 * Invite channel that waits for the invite id, builds the invite message and hands it to
 * IntentLauncher.openIfResolvable along with the doubler_invite string.
 */
package com.jalravik.android.activity;

import com.jalravik.android.R;
import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.facebook2.IntentLauncher;

class ViralInviteGenericShareAction implements InviteChannel
{
	final ViralInviteActivity	activity;

	ViralInviteGenericShareAction(ViralInviteActivity viralInviteActivity) {
		activity = viralInviteActivity;
	}

	@Override
	public void onInviteIdReady(String encryptedUserId) {
		IntentLauncher.openIfResolvable(
			activity,
			activity.buildInviteMessage(encryptedUserId),
			activity	.getString(R.string.doubler_invite));
	}

}
