/*
 * Handles the server's reply to the token upload made by RegistrationIntentService. Success is
 * routed through handleSuccess and failure goes straight to the parent class, so all real handling
 * is ApiCallback's default.
 */
package com.jalravik.android.service;

import android.content.Context;

import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class RegistrationCallback extends ApiCallback<SimpleMessageResponse> {
    final RegistrationIntentService service;

    RegistrationCallback(RegistrationIntentService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public void success(SimpleMessageResponse simpleMessageResponse, Response response) {
        handleSuccess(simpleMessageResponse, response);
    }

    /**
     * Only delegates to ApiCallback.success, which is the whole of the success handling.
     */
    public void handleSuccess(SimpleMessageResponse simpleMessageResponse,
                              Response response) {
        super.success(simpleMessageResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
    }
}
