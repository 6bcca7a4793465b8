/*
 * Invite channel that, once the invite id is ready, sends the built invite message as text/plain
 * to the com.whatsapp package through IntentLauncher.launchIntent.
 */
package com.jalravik.android.activity;

import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.facebook2.IntentLauncher;

class ViralInviteWhatsappShareAction implements InviteChannel
{
	final ViralInviteActivity	activity;

	ViralInviteWhatsappShareAction(ViralInviteActivity viralInviteActivity) {
		activity = viralInviteActivity;
	}

	@Override
	public void onInviteIdReady(String encryptedUserId) {
		IntentLauncher.launchIntent(activity,
			activity.buildInviteMessage(encryptedUserId),
			"text/plain",
			"com.whatsapp");
	}
}
