/*
 * Invite channel that, once the invite id is ready, sends the built invite message as text/plain
 * to the com.facebook.orca package through IntentLauncher.launchIntent.
 */
package com.jalravik.android.activity;

import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.facebook2.IntentLauncher;

class ViralInviteMessengerShareAction implements InviteChannel
{
	final ViralInviteActivity	activity;

	ViralInviteMessengerShareAction(ViralInviteActivity viralInviteActivity) {
		activity = viralInviteActivity;
	}

	@Override
	public void onInviteIdReady(String encryptedUserId) {
		IntentLauncher.launchIntent(activity,
			activity.buildInviteMessage(encryptedUserId),
			"text/plain",
			"com.facebook.orca");
	}
}
