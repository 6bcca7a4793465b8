/*
 * Handles the reply to the block request. Once the user's status is set, it removes the selected
 * doublers through the same path as the remove action, so blocking also deletes the match. Failure
 * runs only the base handling.
 */
package com.jalravik.android.fragment.doublers;

import android.content.Context;

import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class RefreshCallback extends ApiCallback<SimpleMessageResponse> {
	private final MyDoublersFragment fragment;

	RefreshCallback(MyDoublersFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override public void success(SimpleMessageResponse response, Response response2) {
		handleBlockSuccess(response, response2);
	}

	public void handleBlockSuccess(SimpleMessageResponse response, Response response2) {
		super.success(response, response2);
		fragment.removeSelectedDoublers();
	}

	@Override public void failure(RetrofitError error) {
		super.failure(error);
	}
}
