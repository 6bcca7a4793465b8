/*
 * Receives the doublers response for ProfileBoostDialog and pushes it into that dialog's progress
 * view, after ApiCallback's own success handling.
 */
package com.jalravik.android.dialog;

import android.content.Context;

import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ProfileBoostDoublersCallback extends ApiCallback<GetDoublersResponse> {

    final ProfileBoostDialog dialog;

    ProfileBoostDoublersCallback(ProfileBoostDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void success(GetDoublersResponse response, Response rawResponse) {
        super.success(response, rawResponse);

        // Writes straight into the dialog's field, so mProfileBoostProgressView must be bound and
        // non-null when the response arrives, or this line throws.
        dialog.mProfileBoostProgressView.setDoublers(response);
    }

    @Override
    public void failure(RetrofitError error) {
        // Adds nothing of its own; all failure behaviour comes from ApiCallback.
        super.failure(error);
    }
}
