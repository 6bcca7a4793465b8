/*
 * Callback for replies typed as SimpleMessageResponse from RoomFragment requests. Both success and
 * failure go straight to ApiCallback's base handling, with no extra changes to the fragment's
 * state or views.
 */
package com.jalravik.android.fragment.matches;

import android.content.Context;

import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SimpleMessageCallback extends ApiCallback<SimpleMessageResponse> {
  final RoomFragment fragment;

  SimpleMessageCallback(RoomFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void success(SimpleMessageResponse data, Response response) {
    super.success(data, response);
  }

  @Override
  public void failure(RetrofitError error) {
    super.failure(error);
  }
}
