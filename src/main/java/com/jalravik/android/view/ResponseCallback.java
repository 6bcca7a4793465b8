/*
 * Retrofit callback whose body type is the raw Response, so success receives the response twice;
 * success goes through handleSuccess and failure goes straight to ApiCallback, with no handling of
 * its own added.
 */
package com.jalravik.android.view;

import android.content.Context;

import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ResponseCallback extends ApiCallback<Response> {

    final CardsRecyclerView owner;

    ResponseCallback(CardsRecyclerView cardsRecyclerView, Context context) {
        super(context);
        this.owner = cardsRecyclerView;
    }

    @Override
    public void success(Response success, Response response) {
        handleSuccess(success, response);
    }

    public void handleSuccess(Response success, Response response) {
        super.success(success, response);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
    }

}
