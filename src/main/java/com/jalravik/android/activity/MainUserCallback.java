/*
 * Handles the user fetch for MainActivity. A successful response's user is saved to
 * PreferenceStore, drawn in the activity header and passed with the stored email to
 * AppInitializer. A failure gets the base handling and then a generic error toast.
 */
package com.jalravik.android.activity;

import android.content.Context;

import com.jalravik.android.analytics.AppInitializer;
import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handle return response from get user request.
 */
class MainUserCallback extends ApiCallback<GetUserResponse> {

    final MainActivity activity;

    MainUserCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void success(GetUserResponse getUserResponse, Response response) {
        handleUserSuccess(getUserResponse, response);
    }

    /*
    * Store user as current user in shared preference and update the header.
    */
    public void handleUserSuccess(GetUserResponse getUserResponse, Response
            response) {
        PreferenceStore.getInstance().saveUser(getUserResponse.getUser());
        activity.updateHeader(getUserResponse.getUser());
        // The email comes from PreferenceStore, not the response, so it is whatever value was
        // stored earlier.
        AppInitializer.updateUser(getUserResponse.getUser(),
                PreferenceStore.getInstance().getUserEmail());
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // Runs after the base failure handling.
        ToastUtils.showGenericError(activity);
    }
}
