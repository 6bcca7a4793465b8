/*
 * Applies the doubler requests reply to MyDoublersFragment: the requests go to the top of the
 * list, which shows in place of the empty view when there are any.
 */
package com.jalravik.android.fragment.doublers;

import android.content.Context;
import android.view.View;

import com.jalravik.android.api.response.GetDoublerRequestsResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.client.Response;

class DoublerRequestsCallback extends ApiCallback<GetDoublerRequestsResponse> {
	private final MyDoublersFragment fragment;

	DoublerRequestsCallback(MyDoublersFragment fragment, Context c) {
		super(c);
		this.fragment = fragment;
	}

	@Override public void success(GetDoublerRequestsResponse response, Response response2) {
		fragment.adapter.setRequests(response);
		if (response.size() > 0) {
			fragment.setViewVisibility(fragment.mDoublersList, View.VISIBLE);
			fragment.setViewVisibility(fragment.mEmptyView, View.INVISIBLE);
		}
	}
}
