/*
 * Receives the generated invite URI and saves it as the referral link in PreferenceStore. It then
 * has the fragment show the link, hide its progress dialog and enable the get-free-woos button.
 */
package com.jalravik.android.fragment;

import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.prefs.PreferenceStore;

class ReferralInviteCallback implements InviteChannel {
  final ReferralInviteFragment mFragment;

  ReferralInviteCallback(ReferralInviteFragment mFragment) {
    this.mFragment = mFragment;
  }

  @Override public void onInviteIdReady(String uri) {
    PreferenceStore.getInstance().setReferralLink(uri);
    mFragment.showReferralLink();
    mFragment.hideProgressDialog();
    mFragment.mGetFreeWoosBtn.setEnabled(true);
  }
}
