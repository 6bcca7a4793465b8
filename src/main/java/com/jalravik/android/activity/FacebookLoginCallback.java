/*
 * Receives the Facebook login outcome for a FacebookLoginActivity and picks the next step. On
 * success with every required permission it stores the token expiry, notifies the activity's
 * facebookListener and fetches the profile. With missing permissions it shows a toast and asks
 * again. Cancel and error go to the listener when one is set.
 */
package com.jalravik.android.activity;

import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.facebook2.GraphRequests;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;

/**
 * Handle login response from facebook
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final FacebookLoginActivity activity;

    FacebookLoginCallback(FacebookLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Progress is shown before the permission check; later steps such as onProfileError and
        // the user request callback hide it.
        activity.showProgress();
        AccessToken accessToken = loginResult.getAccessToken();

        if (activity.hasAllPermissions()) {
            PreferenceStore.getInstance().setFacebookTokenExpiry(accessToken
                    .d().getTime());

            if (activity.facebookListener != null) {
                // The flag is only reset while a listener exists, so without one it keeps its
                // previous value.
                activity.loginFailed = false;
                activity.facebookListener.onLoginSuccess(loginResult);
                Analytics.trackEvent(activity,
                        "Login", "Login to Facebook Success");
            }

            // Runs whether or not a facebookListener is set.
            GraphRequests.fetchProfile(activity);
        } else {
            // Didn't accept all permissions. Request again
            ToastUtils.showToast(activity, R.string
                    .please_allow_all_permissions_to_ensure_you_have_the_best_experience,
                    Toast.LENGTH_SHORT);
            activity.requestFacebookPermissions();
        }
    }

    @Override
    public void onCancel() {
        if (activity.facebookListener != null) {
            activity.facebookListener.onLoginCancel();
        }
    }

    @Override
    public void onError(FacebookException e) {
        if (activity.facebookListener != null) {
            // Set only while a listener exists, matching the reset on success.
            activity.loginFailed = true;
            activity.facebookListener.onLoginError(e);
            Analytics.trackEventWithLabel(
                    activity,
                    "Login", "Login to Facebook Failure", e.getMessage());
        }

        // The toast shows for every error, with or without a listener.
        Toast.makeText(activity, e.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
