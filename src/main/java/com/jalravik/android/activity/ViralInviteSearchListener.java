/*
 * Search listener that reruns ViralInviteActivity.searchContacts on both callbacks. Callback a
 * also clears focus from mSearchView, and both return false.
 */
package com.jalravik.android.activity;

import android.support.v7.widget.gj;

class ViralInviteSearchListener implements gj {

	final ViralInviteActivity	activity;

	ViralInviteSearchListener(ViralInviteActivity activity2) {
		activity = activity2;
	}

	@Override
	public boolean a(String query) {
		activity.searchContacts(query);
		activity.mSearchView.clearFocus();
		return false;

	}

	@Override
	public boolean b(String newText) {
		activity.searchContacts(newText);
		return false;
	}

}
