/*
 * Handles the reply to the delete-profile request. On success it runs the base ApiCallback
 * handling, logs the user out through SettingsFragment, and then records a "Deleted account"
 * analytics event. On failure it runs the base handling, shows a generic error toast and logs the
 * error message.
 */
package com.jalravik.android.fragment;

import android.content.Context;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;
import timber.log.Timber;

class DeleteAccountCallback extends ApiCallback<SimpleMessageResponse> {

  final SettingsFragment fragment;

  DeleteAccountCallback(SettingsFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override public void success(SimpleMessageResponse simpleMessageResponse, Response response) {
    onAccountDeleted(simpleMessageResponse, response);
  }

  /**
   * success only delegates here, so calling this directly has the same effect as a successful
   * reply, including logout.
   */
  public void onAccountDeleted(SimpleMessageResponse result, Response response) {
    super.success(result, response);
    fragment.logout();
    Analytics.trackEvent(fragment.j(), "Positive Interaction", "Deleted account");
  }

  @Override public void failure(RetrofitError error) {
    super.failure(error);
    ToastUtils.showGenericError(fragment.j());
    Timber.e(error.getMessage());
  }
}
