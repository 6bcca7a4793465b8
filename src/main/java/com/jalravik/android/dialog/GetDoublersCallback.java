/*
 * Handles the response that lists doublers for SendWoosDialog. On success it fills the adapter,
 * selects every returned user, stores their count in PreferenceStore and refreshes the send
 * button. On failure it shows a generic error toast after the base handling.
 */
package com.jalravik.android.dialog;

import android.content.Context;

import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

class GetDoublersCallback extends ApiCallback<GetDoublersResponse> {

    final SendWoosDialog dialog;

    GetDoublersCallback(SendWoosDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void success(GetDoublersResponse getDoublersResponse, Response response) {

        dialog.adapter.setItems(getDoublersResponse);

        // Filled before updateSendButton runs, so the button reflects every returned user being
        // selected.
        dialog.selectedUsers = new ArrayList<>();
        dialog.selectedUsers.addAll(getDoublersResponse);

        PreferenceStore.getInstance().setDoublerCount(getDoublersResponse.size());
        dialog.updateSendButton();
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        ToastUtils.showGenericError(dialog.j());
    }
}
