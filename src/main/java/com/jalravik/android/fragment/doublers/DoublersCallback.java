/*
 * Applies the doublers list reply to MyDoublersFragment. The loading view is hidden on both
 * success and failure, and then either the list or the empty view is shown.
 */
package com.jalravik.android.fragment.doublers;

import android.content.Context;
import android.view.View;

import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class DoublersCallback extends ApiCallback<GetDoublersResponse> {
	private final MyDoublersFragment fragment;

	DoublersCallback(MyDoublersFragment fragment, Context c) {
		super(c);
		this.fragment = fragment;
	}

	@Override public void success(GetDoublersResponse response, Response response2) {handleDoublersResponse(response, response2); }

	public void handleDoublersResponse(GetDoublersResponse response, Response response2) {
		fragment.setViewVisibility(fragment.mLoadingView, View.GONE);
		// A non-empty reply fills the adapter and stores its size in the preferences, the count
		// that DeleteDoublerCallback later decrements.
		if (response.size() > 0) {
			fragment.adapter.setDoublers(response);
			PreferenceStore.getInstance().setDoublerCount(response.size());
			fragment.setViewVisibility(fragment.mDoublersList, View.VISIBLE);
			fragment.setViewVisibility(fragment.mEmptyView, View.INVISIBLE);
		} else {
			PreferenceStore.getInstance().setDoublerCount(0);
			fragment.setViewVisibility(fragment.mDoublersList, View.INVISIBLE);
			fragment.setViewVisibility(fragment.mEmptyView, View.VISIBLE);
		}
		fragment.loadDoublerRequests();
	}

	/**
	 * On failure, the empty view replaces the loading view and a generic error toast is shown.
	 */
	@Override public void failure(RetrofitError error) {
		super.failure(error);
		fragment.setViewVisibility(fragment.mLoadingView, View.GONE);
		fragment.setViewVisibility(fragment.mEmptyView, View.VISIBLE);
		ToastUtils.showGenericError(fragment.getContext());
	}
}
