/*
 * Completes a message send for RoomFragment. On success, while the fragment is active, it clears
 * the input and appends a Message built from the server's id, text and time, with the stored user
 * id as sender. It then refreshes newer messages, resets subtitle and re-enables sending. A
 * failure shows an error and also re-enables sending, so the user can retry.
 */
package com.jalravik.android.fragment.matches;

import android.content.Context;

import com.jalravik.android.api.response.SendMessageResponse;
import com.jalravik.android.model.Message;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SendMessageCallback extends ApiCallback<SendMessageResponse> {
  final RoomFragment fragment;

  SendMessageCallback(RoomFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void success(SendMessageResponse data, Response response) {
    super.success(data, response);

    if (fragment.isActive()) {
      fragment.clearMessageInput();

      Message message = new Message(data.getId(), PreferenceStore.getInstance().getUserId(),
          data.getText(), data.getCreatedAt());
      fragment.messagesAdapter.addMessage(message);
      fragment.loadNewerMessages();
      fragment.subtitle = null;
      fragment.sendingEnabled = true;
      // Passes the index of the last message, e.g. 9 when the adapter holds ten messages.
      fragment.getMessagesRecyclerView().a(fragment.messagesAdapter.getMessages().size() - 1);
    }
  }

  @Override
  public void failure(RetrofitError error) {
    super.failure(error);

    ToastUtils.showGenericError(fragment.j());
    fragment.sendingEnabled = true;
  }
}
