/*
 * Handles the reply to rejecting a woo. On success it tracks a monetisation event if the fragment
 * holds a wooDetail, hides the progress dialog and closes the screen. On failure it re-enables the
 * buttons so the rejection can be retried, hides the dialog and shows a generic error.
 */
package com.jalravik.android.fragment.profile;

import android.content.Context;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WooRejectCallback extends ApiCallback<Response> {

    final ViewProfileFragment fragment;

    WooRejectCallback(ViewProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Response rejectResponse, Response response) {
        // The reply body is itself a raw Response, so both arguments have the same type; this
        // simply delegates to onWooRejected.
        onWooRejected(rejectResponse, response);
    }

    public void onWooRejected(Response rejectResponse, Response response) {
        super.success(rejectResponse, response);

        if(fragment.wooDetail != null) {
            Analytics.trackEvent(fragment.getActivity(), "Monetisation", "Woo rejected");
        }

        fragment.hideProgressDialog();
        fragment.handleBackPress();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        fragment.setButtonsEnabled(true);
        fragment.hideProgressDialog();
        ToastUtils.showGenericError(fragment.getActivity());
    }

}
