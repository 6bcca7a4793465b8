/*
 * Handles the reply to a set-profile-photo request for the edit-profile fragment. On success it
 * clears the fragment's pendingCrop flag, hides its progress dialog and posts a SessionUser built
 * from the returned user on the shared EventBus; failure does the same clearing and then shows a
 * toast.
 */
package com.jalravik.android.fragment.profile;

import android.content.Context;

import com.jalravik.android.api.response.SetUserProfilePhotoResponse;
import com.jalravik.android.bus.EventBus;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.session.SessionUser;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SetProfilePhotoCallback extends ApiCallback<SetUserProfilePhotoResponse> {
    final EditProfileFragment fragment;

    SetProfilePhotoCallback(EditProfileFragment editProfileFragment, Context context) {
        super(context);
        fragment = editProfileFragment;
    }

    @Override
    public void success(SetUserProfilePhotoResponse setUserProfilePhotoResponse, Response response) {
        // success only forwards here, so onProfilePhotoSet can also be called directly with the
        // same effects.
        onProfilePhotoSet(setUserProfilePhotoResponse, response);
    }

    public void onProfilePhotoSet(SetUserProfilePhotoResponse setUserProfilePhotoResponse, Response response) {
        // The base ApiCallback's success runs first, before any fragment state changes.
        super.success(setUserProfilePhotoResponse, response);
        fragment.pendingCrop = false;
        fragment.hideProgressDialog();
        EventBus.getInstance().post(new SessionUser(setUserProfilePhotoResponse.getUser()));
    }

    /**
     * On failure the progress dialog is hidden, pendingCrop is cleared and the error toast is shown.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        fragment.pendingCrop = false;
        fragment.hideProgressDialog();
        ToastUtils.showGenericError(fragment.j());
    }
}
