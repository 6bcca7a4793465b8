/*
 * Ends the login flow of FacebookLoginActivity once the backend user is fetched. Success saves the
 * user and its profile picture URL, tells loginListener the user is logged in, tracks the event
 * and hides progress. Failure hides progress and reports a reason to the listener.
 */
package com.jalravik.android.activity;

import android.content.Context;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;

import retrofit.RetrofitError;
import retrofit.client.Response;

class UserRequestCallback extends ApiCallback<GetUserResponse> {

    final FacebookLoginActivity activity;

    UserRequestCallback(FacebookLoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void success(GetUserResponse getUserResponse, Response response) {
        handleUserSuccess(getUserResponse, response);
    }

    public void handleUserSuccess(GetUserResponse getUserResponse, Response
            response) {
        PreferenceStore.getInstance().saveUser(getUserResponse.getUser());
        // Stored separately from the saved user, taken from the same response.
        PreferenceStore.getInstance().setProfilePicUrl(getUserResponse
                .getUser().getProfilePicture());

        if (activity.loginListener != null) {
            activity.loginListener.onLoggedIn();
        }

        // Tracked even when no loginListener is set.
        Analytics.trackEvent(activity, "Login", "Login to Double Success");
        activity.hideProgress();
    }

    @Override
    public void failure(RetrofitError error) {
        // Base failure handling runs before the activity's own steps.
        super.failure(error);
        activity.hideProgress();

        // The reason uses the HTTP reason phrase, else the error kind name. Progress is hidden
        // on this path too.
        if (activity.loginListener != null) {
            String reason = error.getResponse() != null && error.getResponse()
                    .getReason() != null ? error.getResponse().getReason() :
                    error.getKind().name();
            activity.loginListener.onLoginFailed(reason);
        }
    }
}
