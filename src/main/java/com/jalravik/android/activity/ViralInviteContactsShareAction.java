/*
 * Invite channel for the chosen phone contacts. Once the invite id is ready, it opens the built
 * invite message addressed to the contacts' joined mobile numbers. It then returns RESULT_OK with
 * the contact count under NO_OF_CONTACTS_SELECTED and finishes the activity.
 */
package com.jalravik.android.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.facebook2.IntentLauncher;
import com.jalravik.android.util.ContactsUtils;

import java.util.ArrayList;

class ViralInviteContactsShareAction implements InviteChannel
{
	final ViralInviteActivity	activity;
	final ArrayList		contacts;

	ViralInviteContactsShareAction(ViralInviteActivity viralInviteActivity,
									ArrayList contacts2) {
		activity = viralInviteActivity;
		contacts = contacts2;
	}

	@Override
	public void onInviteIdReady(String encryptedUserId) {
		IntentLauncher.openIntent(activity,
			activity.buildInviteMessage(encryptedUserId),
			ContactsUtils.joinMobileNumbers(contacts));
		Intent data = new Intent();

			data.putExtra("NO_OF_CONTACTS_SELECTED", contacts.size());

		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}
