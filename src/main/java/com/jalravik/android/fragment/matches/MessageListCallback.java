/*
 * Delivers a fetched message list to RoomFragment.onMessagesLoaded. The list is dropped when the
 * fragment is no longer active, so an inactive fragment is never updated. Any failure shows a
 * generic error and then backs out of the room through handleBackPress.
 */
package com.jalravik.android.fragment.matches;

import android.content.Context;

import com.jalravik.android.model.Message;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class MessageListCallback extends ApiCallback<List<Message>> {
  final RoomFragment fragment;

  MessageListCallback(RoomFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void success(List<Message> data, Response response) {
    super.success(data, response);

    if (fragment.isActive()) {
      fragment.onMessagesLoaded(data);
    }
  }

  @Override
  public void failure(RetrofitError error) {
    super.failure(error);

    ToastUtils.showGenericError(fragment.j());
    fragment.handleBackPress();
  }
}
