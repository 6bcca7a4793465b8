/*
 * Handles the end of Branch session setup for LaunchActivity and decides where the launch goes
 * next. A session opened from a userInvitation link starts BranchInviteActivity with the link
 * data. A link of another type, a session not opened from a link, or an initialization error all
 * call onBranchInitialized so the normal launch continues. Referral milestones are checked only
 * for installs past their first run.
 */
package com.jalravik.android.activity;

import android.os.Bundle;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalravik.android.analytics.BroadcastManager;
import com.jalravik.android.common.ReferralType;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ActivityNavigator;
import timber.log.Timber;

class LaunchBranchInitListener implements Branch.BranchReferralInitListener {

	final LaunchActivity	activity;

	LaunchBranchInitListener(LaunchActivity launchActivity) {
		activity = launchActivity;
	}

	@Override
	public void onInitFinished(JSONObject referringParams, BranchError error) {
		Timber.d("Branch Init Finished");
		if (error == null) {
			try {
				// only act on sessions opened from a Branch link
				if (referringParams.optBoolean("+clicked_branch_link")) {

					final boolean firstRun = PreferenceStore.getInstance()
															.isFirstRun();
					// evaluate referral milestone, if not firstrun
					if (!firstRun) {
						BroadcastManager.evaluateReferralMilestone(referringParams);
					}

					// check type
					if (referringParams.has("referralType") &&
						referringParams.getString("referralType")
										.equals(ReferralType.userInvitation.name())) {
						Timber.d("deep link data: " +
								referringParams.toString());
						// The whole params object is serialized into the invite extra, so
						// BranchInviteActivity receives the raw JSON text.
						Bundle bundle = new Bundle();
						bundle.putString("invite", referringParams.toString());
						ActivityNavigator.startWithExtras(activity,
							BranchInviteActivity.class,
							bundle);
					}
					else {
						activity.onBranchInitialized();
					}
				}
				else {
					activity.onBranchInitialized();
				}
			}
			catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}
		}
		else {
			// The launch continues even on error; the message is only logged after that.
			activity.onBranchInitialized();
			Timber.e(error.getMessage());
		}
	}
}
