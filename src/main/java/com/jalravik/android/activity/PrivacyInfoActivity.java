/*
 * Shows privacy information with a Facebook login button and reacts to the login result. onCreate
 * binds the button, sets this as the inherited loginListener and applies the read permissions. A
 * login that did not fail opens MainActivity through startActivityClearTask and finishes this
 * screen, while a failure is only logged.
 */
package com.jalravik.android.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.util.ActivityNavigator;

import java.util.Arrays;
import timber.log.Timber;

public class PrivacyInfoActivity extends FacebookLoginActivity implements LoginListener {

    @Bind(R.id.facebookLoginBtn)
    LoginButton mLoginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_info);
        ButterKnife.bind(this);
        loginListener = this;

        setupLoginButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(this, "Privacy Info");
    }

    private void setupLoginButton() {
        // The permission list comes from the fb_permissions string array resource, so changes
        // belong there.
        mLoginButton.setReadPermissions(Arrays.asList(getResources().getStringArray(R.array.fb_permissions)));
    }

    @Override
    public void onLoggedIn() {
        // Does nothing while the inherited loginFailed flag is set.
        if (!loginFailed) {
            ActivityNavigator.startActivityClearTask(this, MainActivity.class, null);
            finish();
        }
    }

    @Override
    public void onLoginFailed(String errorMsg) {
        Timber.e(errorMsg);
    }
}
