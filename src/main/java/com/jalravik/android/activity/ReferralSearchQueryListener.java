/*
 * Search text listener for ReferralSelectContactsActivity. Both callbacks, a and b, rerun
 * searchContacts with the given text and return false.
 */
package com.jalravik.android.activity;

import android.support.v7.widget.gj;

class ReferralSearchQueryListener implements gj
{

	final ReferralSelectContactsActivity	activity;

	ReferralSearchQueryListener(
									ReferralSelectContactsActivity referralSelectContactsActivity) {
		activity = referralSelectContactsActivity;
	}

	@Override
	public boolean a(String query) {
		activity.searchContacts(query);
		return false;
	}

	@Override
	public boolean b(String newText) {
		activity.searchContacts(newText);
		return false;
	}

}
