/*
 * Reacts to a delete-chat request from RoomFragment. Success leaves the room through
 * handleBackPress and then records a "Deleted chat" analytics event. Failure only shows a generic
 * error toast, so the user stays in the room. Both paths first run ApiCallback's base handling.
 */
package com.jalravik.android.fragment.matches;

import android.content.Context;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class DeleteChatCallback extends ApiCallback<Response> {
  final RoomFragment fragment;

  DeleteChatCallback(RoomFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void success(Response data, Response r) {
    super.success(data, r);

    fragment.handleBackPress();

    Analytics.trackEvent(fragment.j(), "Positive Interaction", "Deleted chat");
  }

  @Override
  public void failure(RetrofitError error) {
    super.failure(error);
    ToastUtils.showGenericError(fragment.j());
  }
}
