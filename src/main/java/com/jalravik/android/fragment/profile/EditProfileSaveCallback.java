/*
 * Handles the reply to saving an edited profile. On success it runs the base ApiCallback handling,
 * resets the fragment's photo index to -1, hides the progress dialog and leaves the screen through
 * handleBackPress. On failure it does not leave the screen.
 */
package com.jalravik.android.fragment.profile;

import android.content.Context;

import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class EditProfileSaveCallback extends ApiCallback<GetUserResponse> {

    final EditProfileFragment fragment;

    EditProfileSaveCallback(EditProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(GetUserResponse userResponse, Response response) {
        // Delegates to onUserSaved, which can also be called directly with a response.
        onUserSaved(userResponse, response);
    }

    public void onUserSaved(GetUserResponse userResponse, Response response) {
        super.success(userResponse, response);
        fragment.photoIndex = -1;
        fragment.hideProgressDialog();
        fragment.handleBackPress();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // On failure the progress dialog is hidden and the error toast is shown.
        super.failure(retrofitError);
        fragment.hideProgressDialog();
        ToastUtils.showGenericError(fragment.getActivity());
    }

}
