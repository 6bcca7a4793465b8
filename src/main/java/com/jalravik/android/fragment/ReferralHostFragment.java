/*
 * Parent fragment that, once its view is created, places a new ReferralInviteFragment with
 * replaceFragment under the tag referral_invite_fragment.
 */
package com.jalravik.android.fragment;

import android.os.Bundle;
import android.view.View;

public class ReferralHostFragment extends ParentFragment {
  public ReferralHostFragment() {
  }

  public static ReferralHostFragment newInstance() {
    return new ReferralHostFragment();
  }

  @Override public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    replaceFragment(ReferralInviteFragment.newInstance(), "referral_invite_fragment");
  }
}
