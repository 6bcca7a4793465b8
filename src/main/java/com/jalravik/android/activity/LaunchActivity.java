/*
 * Routes app start to MainActivity or IntroActivity. A stored logged-in flag plus a token that
 * passes hasValidAccessToken sends the user to MainActivity straight from onCreate. onStart then
 * starts a Branch session with the intent's data, and onBranchInitialized repeats the check, using
 * alreadyLaunched so MainActivity is not started twice.
 */
package com.jalravik.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ActivityNavigator;

import io.branch.referral.Branch;

public class LaunchActivity extends BaseBillingActivity {

    private boolean alreadyLaunched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PreferenceStore.getInstance().isLoggedIn() && hasValidAccessToken()) {
            goToMain();
        }
    }

    private boolean hasValidAccessToken() {
        AccessToken accessToken = com.facebook.AccessToken.a();
        // False when there is no current token, or when k() returns true.
        return accessToken != null && !accessToken.k();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Launch");
    }

    @Override
    public void onStart() {
        super.onStart();

        Branch branch = Branch.getInstance();

        branch.initSession(new LaunchBranchInitListener(this), this.getIntent().getData(), this);
    }

    final void onBranchInitialized() {
        if (PreferenceStore.getInstance().isLoggedIn() && hasValidAccessToken()) {
            if (!alreadyLaunched) {
                goToMain();
            }
        } else {
            goToIntro();
        }
    }

    private void goToIntro() {
        // The stored logged-in flag is cleared before leaving, so a logged-in flag paired with an
        // invalid token is reset here.
        PreferenceStore.getInstance().setLoggedIn(false);
        com.facebook.login.r.a().b();
        ActivityNavigator.startFresh(this, IntroActivity.class, null);
    }

    private void goToMain() {
        alreadyLaunched = true;
        ActivityNavigator.startFresh(this, MainActivity.class, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent() calls, such as the one in onStart,
        // read the new intent's data.
        this.setIntent(intent);
    }
}
