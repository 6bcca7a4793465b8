/*
 * Handles the room-detail reply for RoomFragment. On success, and only while the fragment is
 * active, it applies the match, marks the room ready and then fetches newer messages, in that
 * order. The progress dialog is hidden on success whether the fragment is active or not. A failure
 * hides the dialog and leaves the room through handleBackPress.
 */
package com.jalravik.android.fragment.matches;

import android.content.Context;

import com.jalravik.android.api.response.GetRoomDetailResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class RoomDetailCallback extends ApiCallback<GetRoomDetailResponse> {
  final RoomFragment fragment;

  RoomDetailCallback(RoomFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void success(GetRoomDetailResponse data, Response response) {
    super.success(data, response);

    if (fragment.isActive()) {
      fragment.applyRoomDetails(data.getDoublerMatch());
      fragment.onRoomReady();
      fragment.loadNewerMessages();
    }

    fragment.hideProgressDialog();
  }

  @Override
  public void failure(RetrofitError error) {
    super.failure(error);

    fragment.hideProgressDialog();
    fragment.handleBackPress();
  }
}
