/*
 * Button handler for the failed-validation dialog from
 * BaseBillingActivity.showPurchaseErrorDialog. The positive choice logs a retry event and
 * resubmits the same purchase through onProductPurchased. The negative choice logs a support
 * event, saves a failure report file, removes the store overlay and opens a share intent with the
 * support address, a subject, a body and the report path.
 */
package com.jalravik.android.activity;

import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.dialog.TextDialogListener;
import com.jalravik.android.model.product.FailedPurchasedProduct;
import com.jalravik.android.model.product.PurchasedProduct;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.sharing.IntentStarter;
import com.jalravik.android.sharing.ReportFileSaver;

class PurchaseFailureDialogListener implements TextDialogListener {

	final BaseBillingActivity	activity;
	final PurchasedProduct		purchase;
	/**
	 * Receives the error code that showPurchaseErrorDialog passes as the third constructor
	 * argument.
	 */
	final int					productIndex;

	PurchaseFailureDialogListener(BaseBillingActivity baseBillingActivity,
									PurchasedProduct purchase,
									int productIndex) {
		activity = baseBillingActivity;
		this.purchase = purchase;
		this.productIndex = productIndex;
	}

	@Override
	public void onPositive() {
		Analytics
			.trackEvent(
				activity,
				"Monetisation", "Woo Purchase Retry Validation");

		activity.onProductPurchased(purchase);

	}

	@Override
	public void onNegative() {
		Analytics
			.trackEvent(
				activity,
				"Monetisation", "Woo Purchase Contact Support");

		// The report combines the purchase, the stored user id and productIndex. The path it
		// returns is handed to the share intent.
		String reportFilePath = ReportFileSaver.saveFailedPurchase(activity,
			new FailedPurchasedProduct(purchase, PreferenceStore
				.getInstance()
				.getUserId(), productIndex));

		activity.hideStoreOverlay();
		IntentStarter
			.startShareIntent(
				activity,
				activity.getString(R.string.support_email),
				activity.getString(R.string.failed_purchase_report_subject),
				activity.getString(R.string.failed_purchase_report_body),
				reportFilePath);
	}

}
