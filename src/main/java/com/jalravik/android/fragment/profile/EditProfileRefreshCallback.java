package com.jalravik.android.fragment.profile;

import android.content.Context;

import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for reloading the user while editing a profile. It hides the progress dialog on success
 * and on failure, where it also shows a generic error toast.
 */
class EditProfileRefreshCallback extends ApiCallback<GetUserResponse> {

    final EditProfileFragment fragment;

    EditProfileRefreshCallback(EditProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(GetUserResponse userResponse, Response response) {
        onUserLoaded(userResponse, response);
    }

    public void onUserLoaded(GetUserResponse userResponse, Response response) {
        // The base handling runs first, then the dialog is hidden.
        super.success(userResponse, response);
        fragment.hideProgressDialog();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        fragment.hideProgressDialog();
        ToastUtils.showGenericError(fragment.getActivity());
    }

}
