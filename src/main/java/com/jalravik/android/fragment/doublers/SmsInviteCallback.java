/*
 * Finishes an SMS invite once the invite URL is ready. It opens a message to the contact's number
 * with the URL in the text, logs an analytics event and hides the progress dialog that onSmsClick
 * showed.
 */
package com.jalravik.android.fragment.doublers;

import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.facebook2.IntentLauncher;
import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.model.SmsDoubler;

class SmsInviteCallback implements InviteChannel {
	private final AddDoublersFragment fragment;
	private final SmsDoubler doubler;

	SmsInviteCallback(AddDoublersFragment fragment, SmsDoubler doubler) {
		this.fragment = fragment;
		this.doubler = doubler;
	}

	@Override public void onInviteIdReady(String url) {

		IntentLauncher.openIntent(fragment.getActivity(), fragment.getString(R.string.check_out_double_with_url, url),
			doubler.getMobileNumber());

		Analytics.trackEvent(fragment.getActivity(), "Doubling", "Invited via SMS");

		fragment.hideProgressDialog();
	}
}
