/*
 * Callback for the add dating partner button in MyDoublersFragment.
 */
package com.jalravik.android.fragment.doublers;

public interface DatingPartnerListener {

	void onAddDatingPartner();
}
