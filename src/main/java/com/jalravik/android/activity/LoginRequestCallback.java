/*
 * Handles the backend login answer for a FacebookLoginActivity. An "ok" status records the login,
 * user id and analytics identity, starts AppInitializer and hands off to the activity's user
 * fetch. Any other status, or a network failure, is reported to loginListener with a reason. With
 * no loginListener, success only logs a warning, while failure still hides progress.
 */
package com.jalravik.android.activity;

import android.content.Context;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.analytics.AppInitializer;
import com.jalravik.android.analytics.UserIdentity;
import com.jalravik.android.api.response.LoginResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;

import logging.core.Logger;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handle response of login call on retrofit callback.
 */
class LoginRequestCallback extends ApiCallback<LoginResponse> {

    final FacebookLoginActivity activity;

    LoginRequestCallback(FacebookLoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void success(LoginResponse loginResponse,
                        Response response) {
        handleLoginSuccess(loginResponse, response);
    }

    public void handleLoginSuccess(LoginResponse loginResponse, Response
            response) {
        if (activity.loginListener != null) {
            // The match is exact and case-sensitive: any other status text, such as "OK", counts
            // as a failure and is passed on as the message.
            if (loginResponse.getStatus().equals("ok")) {
                PreferenceStore.getInstance().setLoggedIn(true);
                long userId = loginResponse.getUserId();
                // Stored before the user fetch, which reads this id back from PreferenceStore to
                // initialize ApiClient.
                PreferenceStore.getInstance().setUserId(userId);
                UserIdentity.identify(activity, userId);
                AppInitializer.setCurrentUserId(userId);
                // Any exception from AppInitializer.start is printed and swallowed so the user
                // fetch below still runs.
                try {
                    AppInitializer.start(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Time to get back user details and do initialization
                FacebookLoginActivity.fetchDoubleUserFor(activity);
            } else {
                // The raw status text becomes both the error message and the analytics label.
                activity.loginListener.onLoginFailed(loginResponse
                        .getStatus());
                Analytics.trackEventWithLabel(
                        activity,
                        "Login", "Login to Double Failure",
                        loginResponse.getStatus());
            }
        } else {
            Logger.warn("Double Login Listener has not been initialized. " +
                    "Cannot listen for login success");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        if (activity.loginListener != null) {
            // Uses the HTTP reason phrase when a response with one exists, else the Retrofit error
            // kind name such as NETWORK.
            String reason = error.getResponse() != null && error.getResponse()
                    .getReason() != null ? error.getResponse().getReason() :
                    error.getKind().name();
            activity.loginListener.onLoginFailed(reason);
        } else {
            Logger.warn("Double Login Listener has not been initialized. " +
                    "Cannot listen for login success");
        }
        // Runs even without a listener, so progress is always hidden on a failed request.
        activity.hideProgress();
    }
}
