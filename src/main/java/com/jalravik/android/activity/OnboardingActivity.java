/*
 * Shows the onboarding layout, and launchInviteScreen opens InviteFriendsActivity; that method
 * takes the View that a layout onClick attribute passes and ignores it.
 */
package com.jalravik.android.activity;

import android.os.Bundle;
import android.view.View;

import com.jalravik.android.R;
import com.jalravik.android.util.ActivityNavigator;

public class OnboardingActivity extends BaseBillingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
    }

    public void launchInviteScreen(View view) {
        ActivityNavigator.startActivity(this, InviteFriendsActivity.class, null);
    }
}
