/*
 * Handles the reply to a photo upload for the edit-profile fragment. A successful upload replaces
 * the photo at the fragment's photoIndex with the returned URL, refreshes the photo manager view,
 * sends the edited user to updateUser and, when a crop was pending, goes on to crop the new photo.
 */
package com.jalravik.android.fragment.profile;

import android.content.Context;
import android.net.Uri;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.UploadPhotoResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class UploadPhotoCallback extends ApiCallback<UploadPhotoResponse> {
    final EditProfileFragment fragment;

    UploadPhotoCallback(EditProfileFragment editProfileFragment, Context context) {
        super(context);
        fragment = editProfileFragment;
    }

    @Override
    public void success(UploadPhotoResponse uploadPhotoResponse, Response response) {
        onPhotoUploaded(uploadPhotoResponse, response);
    }

    public void onPhotoUploaded(UploadPhotoResponse uploadPhotoResponse, Response response) {
        super.success(uploadPhotoResponse, response);
        // Removing and then inserting at the same index keeps the photo's slot; e.g. with
        // photoIndex 2 the old entry is dropped and the new URL goes back in at 2.
        fragment.removePhoto(fragment.photoIndex);
        fragment.insertPhoto(fragment.photoIndex, uploadPhotoResponse.getPhotoUrl());
        fragment.mPhotoManagerView.setImageUrls(fragment.editedUser.getPhotos());
        ApiClient.getInstance().updateUser(fragment.editedUser, fragment.refreshUserCallback);
        Analytics.trackEvent(fragment.j(), "Positive Interaction", "Changed Photo");
        fragment.hideProgressDialog();
        // The crop step starts only after the progress dialog is hidden, with photoUri pointing at
        // the uploaded URL.
        if (fragment.pendingCrop) {
            fragment.photoUri = Uri.parse(uploadPhotoResponse.getPhotoUrl());
            fragment.saveFirstPhotoAndCrop();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        fragment.hideProgressDialog();
        ToastUtils.showGenericError(fragment.j());
    }
}
