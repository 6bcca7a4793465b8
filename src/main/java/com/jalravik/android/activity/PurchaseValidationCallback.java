/*
 * Handles the server's answer to a purchase submitted by BaseBillingActivity.onProductPurchased.
 * On success it logs the validation, stores the returned credit balance, resets retryCount and
 * closes the store overlay. On failure it logs the event, derives an error code, resubmits the
 * same purchase on the first failure and shows the error dialog on later ones.
 */
package com.jalravik.android.activity;

import android.content.Context;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.ConfirmPurchaseResponse;
import com.jalravik.android.model.product.PurchasedProduct;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class PurchaseValidationCallback extends ApiCallback {

	private final PurchasedProduct	purchase;
	final BaseBillingActivity		activity;

	@Override
	public void success(Object object, Response response) {
		// The cast assumes the response body is a ConfirmPurchaseResponse.
		onPurchaseConfirmed(((ConfirmPurchaseResponse) object), response);
	}

	public PurchaseValidationCallback(BaseBillingActivity baseBillingActivity,
										Context context, PurchasedProduct purchase) {
		super(context);
		activity = baseBillingActivity;
		this.purchase = purchase;
	}

	public void onPurchaseConfirmed(
									ConfirmPurchaseResponse confirmPurchaseResponse,
									Response response) {
		super.success(confirmPurchaseResponse, response);
		Analytics
			.trackEvent(
				activity,
				"Monetisation", "Woo Purchase Validated");
		activity.dismissNotification(confirmPurchaseResponse.getCredits());
		activity.retryCount = 0;
		activity.hideStoreOverlay();
	}

	@Override
	public void failure(RetrofitError error) {

		super.failure(error);

		Analytics
			.trackEvent(
				activity,
				"Monetisation", "Woo Purchase Validation Failed");

		Response response = error.getResponse();
		// For example, a 500 reply gives errorCode 500, and a failure with no HTTP response keeps
		// -1.
		int errorCode = -1;
		if (response != null) errorCode = response.getStatus();
		// retry validation once before showing the error dialog
		if (activity.retryCount == 0) {
			activity.retryCount++;

			activity.onProductPurchased(purchase);
		}
		else {

			activity.showPurchaseErrorDialog(purchase, errorCode);
		}
	}
}
