/*
 * ApiCallback for SettingsFragment requests that return a SimpleMessageResponse. Success and
 * failure both defer fully to the base ApiCallback handling, and success passes through
 * onMessageSuccess.
 */
package com.jalravik.android.fragment;

import android.content.Context;

import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SimpleMessageCallback extends ApiCallback<SimpleMessageResponse> {

  final SettingsFragment fragment;

  SimpleMessageCallback(SettingsFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override public void success(SimpleMessageResponse simpleMessageResponse, Response response) {
    onMessageSuccess(simpleMessageResponse, response);
  }

  /**
   * Calling this directly runs the same base success handling as a reply would.
   */
  public void onMessageSuccess(SimpleMessageResponse result, Response response) {
    super.success(result, response);
  }

  @Override public void failure(RetrofitError error) {
    super.failure(error);
  }
}
