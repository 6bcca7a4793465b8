/*
 * Handles the pending-likes reply for HomeFragment. After the base success handling, a non-empty
 * likes list is handed to the pending-likes view and its layout is made visible. Failure does only
 * the base handling.
 */
package com.jalravik.android.fragment;

import android.content.Context;
import android.view.View;

import com.jalravik.android.api.response.GetUserLikesResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class PendingLikesCallback extends ApiCallback<GetUserLikesResponse> {

  final HomeFragment fragment;

  PendingLikesCallback(HomeFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override public void success(GetUserLikesResponse getUserLikesResponse, Response response) {
    onLikesLoaded(getUserLikesResponse, response);
  }

  public void onLikesLoaded(GetUserLikesResponse result, Response response) {
    super.success(result, response);
    // An empty list leaves the layout's visibility as it was, so this callback never hides it.
    if (result.getLikes().size() > 0) {
      fragment.mPendingLikesView.setLikes(result.getLikes());
      fragment.mPendingLikesLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void failure(RetrofitError error) {
    super.failure(error);
  }
}
