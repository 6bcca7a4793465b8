/*
 * Handles the reply to removing one doubler. On success, it drops that doubler from the selection
 * and the adapter, lowers the stored count, and resets the title and edit mode.
 */
package com.jalravik.android.fragment.doublers;

import android.content.Context;
import android.view.View;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;
import logging.core.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class DeleteDoublerCallback extends ApiCallback<SimpleMessageResponse> {
	private final MyDoublersFragment fragment;
	private final Doubler doubler;

	@Override public void success(SimpleMessageResponse response, Response response2) {handleDeleteSuccess(response, response2); }

	public DeleteDoublerCallback(MyDoublersFragment fragment, Context context, Doubler doubler) {
		super(context);
		this.fragment = fragment;
		this.doubler = doubler;
	}

	public void handleDeleteSuccess(SimpleMessageResponse response, Response response2) {
		// fragment.doublers is the selection list, so it shrinks as each delete request succeeds.
		fragment.doublers.remove(doubler);
		fragment.adapter.removeDoubler(doubler);
		PreferenceStore.getInstance().decrementDoublerCount();
		// The empty view appears only once the adapter has no rows left; removing both of two
		// doublers reaches zero.
		if (fragment.adapter.getItemCount() == 0) {
			fragment.setViewVisibility(fragment.mEmptyView, View.VISIBLE);
		}
		// Runs after every successful delete, so edit mode ends even while other deletes from the
		// same selection are still pending.
		fragment.resetTitle();
		Analytics.trackEvent(fragment.getContext(), "Positive Interaction", "Deleted Doubler");
	}

	/**
	 * Unlike the other callbacks, this does not call the base failure handling; it shows a toast
	 * and logs the message.
	 */
	@Override public void failure(RetrofitError error) {
		ToastUtils.showGenericError(fragment.getContext());
		Logger.error(error.getMessage());
	}
}
