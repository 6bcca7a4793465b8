/*
 * Finishes a send request for SendWoosDialog. Success hands the response to the dialog and hides
 * the progress indicator. Failure hides it, re-enables the send and cancel controls, and on HTTP
 * 402 shows the server's message and locks and dismisses the dialog.
 */
package com.jalravik.android.dialog;

import android.content.Context;
import android.widget.Toast;

import com.jalravik.android.api.response.SendWooResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;
import timber.log.Timber;

class SendWooCallback extends ApiCallback<SendWooResponse> {

    final SendWoosDialog dialog;

    SendWooCallback(SendWoosDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void success(SendWooResponse sendWooResponse, Response response) {

        super.success(sendWooResponse, response);

        dialog.handleSendWooResponse(sendWooResponse);

        dialog.hideProgress();
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);

        dialog.hideProgress();
        dialog.mSendWoosBtn.setEnabled(true);
        dialog.mCancelTextView.setEnabled(true);

        try {
            // 402: not enough credits to send
            if (error.getResponse() != null && error.getResponse().getStatus() == 402) {
                SendWooResponse sendWooResponse = (SendWooResponse) error.getBodyAs(SendWooResponse.class);
                ToastUtils.showToast(dialog.j(), sendWooResponse.getMessage(), Toast.LENGTH_LONG);
                dialog.lockAndDismiss();
            }
        } catch (RuntimeException ex) {
            Timber.e("Unable to parse error response from Send Woo");
        }
    }
}
