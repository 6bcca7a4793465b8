/*
 * Base activity for screens that sell woo credits through in-app billing. It binds the store's
 * billing service and the app's PurchaseLoaderService, and it registers receivers for purchase
 * results and push messages. Purchase results reach onActivityResult, which hands them to
 * ProductPurchaseListenerService. The activity is also the PurchaseResultListener whose
 * onProductPurchased sends the purchase to the server through PurchaseValidationCallback, which
 * either stores the new balance or resubmits and finally shows showPurchaseErrorDialog. The two
 * ServiceConnection classes write billingService and purchaseLoaderBinder asynchronously, so
 * syncPurchases needs both to be set, and the stateSaved and destroyed flags expose the lifecycle
 * to callers.
 */
package com.jalravik.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.RemoteException;

import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.billing.PurchaseLoaderService;
import com.jalravik.android.broadcast.GcmReceiver;
import com.jalravik.android.broadcast.PurchaseResultReceiver;
import com.jalravik.android.broadcast.WooListener;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.CreditsErrorDialog;
import com.jalravik.android.dialog.LoadingDialog;
import com.jalravik.android.dialog.StoreUnderlay;
import com.jalravik.android.dialog.WoosStoreDialog;
import com.jalravik.android.model.Woo;
import com.jalravik.android.model.product.PurchasedProduct;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.service.ProductPurchaseListenerService;
import com.jalravik.android.service.PurchaseLoaderBinder;
import com.jalravik.android.util.MetaDataReader;

import java.util.List;
import java.util.UUID;
import timber.log.Timber;

public abstract class BaseBillingActivity extends android.support.v7.app.AppCompatActivity
	implements com.jalravik.android.broadcast.PurchaseResultListener, WooListener, com.jalravik.android.dialog.DialogCloseListener
{
	/**
	 * Remote billing interface. BillingServiceConnection sets it on connect and clears it on
	 * disconnect, so it is null until then, and onDestroy unbinds only while it is non-null.
	 */
	protected com.a.a.a.a_2			billingService;
	/**
	 * Binder of PurchaseLoaderService, written by PurchaseLoaderServiceConnection. It is null
	 * before the connection and after a disconnect.
	 */
	public PurchaseLoaderBinder		purchaseLoaderBinder;
	private ServiceConnection		billingConnection;
	private ServiceConnection		purchaseLoaderConnection;
	private PurchaseResultReceiver	purchaseReceiver;
	private GcmReceiver				gcmReceiver;
	private StoreUnderlay			storeUnderlay;
	/**
	 * Validation retry count. PurchaseValidationCallback raises it to 1 on the first failure and
	 * resets it to 0 on success, and onProductPurchased logs the purchase-complete event only
	 * while it is 0.
	 */
	int								retryCount;
	/**
	 * Built on the first onProductPurchased and reused afterwards, so it keeps the product it was
	 * first constructed with.
	 */
	private PurchaseValidationCallback	purchaseValidationCallback;
	/**
	 * Holds at most one error dialog, because showPurchaseErrorDialog drops the previous one
	 * before building a new one.
	 */
	private CreditsErrorDialog	errorDialog;
	private LoadingDialog		progressDialog;
	private String				requestId;
	/**
	 * True from onSaveInstanceState until the next onResume or onRestoreInstanceState.
	 */
	private boolean				stateSaved;
	/**
	 * Set at the start of onDestroy and cleared again in onResume.
	 */
	private boolean				destroyed;

	/**
	 * billingService stays null after this call until BillingServiceConnection receives the
	 * binder. BIND_AUTO_CREATE starts the service if it is not already running.
	 */
	protected void bindBillingService() {
		billingConnection = new BillingServiceConnection(this);
		Intent serviceIntent = new Intent(
			"com.android.vending.billing.InAppBillingService.BIND");
		// Naming the package makes the intent explicit, which bindService requires for service
		// intents on Android 5.0 and later.
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, billingConnection,
			Context.BIND_AUTO_CREATE);
	}

	protected void bindPurchaseLoaderService() {
		purchaseLoaderConnection = new PurchaseLoaderServiceConnection(
			this);
		Intent purchaseIntent = new Intent(this,
			PurchaseLoaderService.class);
		bindService(purchaseIntent, purchaseLoaderConnection,
			Context.BIND_AUTO_CREATE);
	}

	/**
	 * The null check keeps repeated calls from registering a second receiver.
	 * unregisterPurchaseReceiver resets the field so that registering works again.
	 */
	protected void registerPurchaseReceiver() {
		if (purchaseReceiver == null) {
			purchaseReceiver = new PurchaseResultReceiver(this);
			registerReceiver(purchaseReceiver, new IntentFilter(
				"com.jalravik.android.service.ProductPurchaseListenerService"));
		}

	}

	protected void unregisterPurchaseReceiver() {
		if (purchaseReceiver != null) {
			unregisterReceiver(purchaseReceiver);
			purchaseReceiver = null;
		}
	}

	/**
	 * Hook called once the purchase loader service is bound.
	 */

	protected void onPurchaseLoaderConnected() {

	}

	/**
	 * Stores the new woo balance.
	 */

	protected void dismissNotification(int credits) {
		PreferenceStore.getInstance().setWooBalance(credits);
	}

	/**
	 * Reads the purchases owned by this package through the loader binder, then asks it to consume
	 * them, passing postponing through unchanged. If either connection is missing, the method does
	 * nothing. A RemoteException from either call is printed and ends the sync, so when loading
	 * fails nothing is consumed.
	 */
	protected void syncPurchases(long postponing) {
		if (purchaseLoaderBinder != null && billingService != null) {
			try {
				List<PurchasedProduct> purchasedProducts = purchaseLoaderBinder
					.getPurchases(this, billingService, getPackageName());
				purchaseLoaderBinder.consumePurchases(billingService,
					getPackageName(), purchasedProducts, postponing);

			}
			catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Registers at most once, in the same way as registerPurchaseReceiver.
	 */
	protected void registerGcmReceiver() {
		if (gcmReceiver == null) {
			gcmReceiver = new GcmReceiver(this);
			registerReceiver(gcmReceiver, new IntentFilter(
				"com.jalravik.android.service.DoubleGcmListenerService"));
		}
	}

	protected void unregisterGcmReceiver() {
		if (gcmReceiver != null) {
			unregisterReceiver(gcmReceiver);
			gcmReceiver = null;
		}
	}

	/**
	 * Each call creates a new LoadingDialog and overwrites the field, so hideProgress dismisses
	 * only the most recent one.
	 */
	public void showProgress() {
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null) progressDialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; the null guard in registerGcmReceiver stops duplicates.
		registerGcmReceiver();
		stateSaved = false;
		destroyed = false;
	}

	/**
	 * Marks the activity destroyed first, then runs onLoggedIn and the superclass teardown before
	 * unbinding. The billing connection is unbound only while billingService is non-null, so after
	 * a disconnect it is skipped.
	 */
	@Override
	protected void onDestroy() {
		destroyed = true;
		onLoggedIn();
		super.onDestroy();
		if (purchaseLoaderConnection != null)
			unbindService(purchaseLoaderConnection);
		if (billingService != null)
			unbindService(billingConnection);
	}

	/**
	 * Reads mixpanelProjectKey from the app metadata. With no key nothing happens; otherwise the
	 * Mixpanel instance for that key is fetched and, if non-null, its a() is called.
	 */
	private void onLoggedIn() {
		String projectId = MetaDataReader.getMetaDataValue(this,
			"mixpanelProjectKey");
		if (projectId != null) {
			com.mixpanel.android.mpmetrics.aj mixpanel = com.mixpanel.android.mpmetrics.aj.a(this, projectId);
			if (mixpanel != null) mixpanel.a();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		stateSaved = true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		stateSaved = false;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState,
		PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
		stateSaved = false;
	}

	public boolean isStateSaved() {
		return stateSaved;
	}

	public boolean isActivityDestroyed() {
		return destroyed;
	}

	public com.a.a.a.a_2 getBillingService() {
		return billingService;
	}

	/**
	 * Puts the purchasing overlay up first, then shows the store dialog with this activity as its
	 * dismiss listener, so closing the dialog reaches onClose and removes the overlay.
	 */
	public void showStoreDialog(boolean shuffleOrder) {

		showStoreOverlay();

		// A UUID's 36-character text loses its four dashes, which leaves a new 32-character hex id
		// on every call.
		requestId =
			UUID.randomUUID()
				.toString()
				.replace(
					"-",
					"");
		WoosStoreDialog dialog = WoosStoreDialog.newInstance(requestId,
			shuffleOrder);
		dialog.setDismissListener(this);

		dialog.a(f(),
			getResources()
				.getString(
					R.string.woo_store_dialog_fragment_tag));
	}

	/**
	 * Forwards purchase results (request code 942) to
	 * ProductPurchaseListenerService together with the result code.
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
		Intent intent) {
		// Other request codes fall through with nothing done.
		if (requestCode == 942) {
			Intent serviceIntent = new Intent(this,
				ProductPurchaseListenerService.class);
			serviceIntent.putExtras(intent.getExtras());
			serviceIntent.putExtra("RESULT_CODE", resultCode);
			startService(serviceIntent);
		}
	}

	/**
	 * Sends the completed purchase to the server for validation.
	 * 
	 * @param p
	 *        the purchased item
	 */

	@Override
	public void onProductPurchased(PurchasedProduct p) {
		if (retryCount == 0) {
			Analytics.trackEvent(this,
				"Monetisation",
				"Woo Purchase Complete");
		}
		// Skipped when no overlay has been shown yet, since storeUnderlay is still null then.
		if (storeUnderlay != null && storeUnderlay.q()
			&& !storeUnderlay.r())
			storeUnderlay.setMessage(this.getString(R.string.validating));
		if (purchaseValidationCallback == null)
			purchaseValidationCallback = new PurchaseValidationCallback(
				this, this, p);
		// The server's answer comes back to PurchaseValidationCallback, through success or
		// failure.
		ApiClient.getInstance()
			.confirmPurchase(p, purchaseValidationCallback);
		Timber.d(p.getProductId());

	}

	@Override
	public void onWooReceived(Woo woo) {

	}

	@Override
	public void onPurchaseFailed(int requestCode) {
		// Only request code 0 is tracked as a cancellation; any other code only closes the
		// overlay.
		if (requestCode == 0) Analytics.trackEvent(this,
			"Monetisation", "Purchase cancelled");
		if (storeUnderlay != null && storeUnderlay.q()
			&& !storeUnderlay.r()) storeUnderlay.a();

	}

	protected void showStoreOverlay() {
		// Replaces the reference on each call, so hideStoreOverlay acts only on the latest
		// overlay.
		storeUnderlay = StoreUnderlay.newInstance();
		
		storeUnderlay.a(f(),
			getString(R.string.purchasing_overlay_tag));
	}

	public void hideStoreOverlay() {
		if (storeUnderlay != null) storeUnderlay.a();
	}

	/**
	 * Shows an error dialog for a failed validation that lets the user retry
	 * or contact support.
	 */

	void showPurchaseErrorDialog(PurchasedProduct p, int errorCode) {
		if (errorDialog != null) {
			errorDialog.a();
			errorDialog = null;
		}
		errorDialog = CreditsErrorDialog
			.newErrorInstance(errorCode);
		errorDialog.b(false);

		// The listener receives the product, so Retry resubmits the same purchase. The error code
		// is passed as its third argument and ends up in the support report.
		PurchaseFailureDialogListener errorDialogListener = new PurchaseFailureDialogListener(
			this, p, errorCode);
		errorDialog.setListener(errorDialogListener);
		errorDialog.a(f(),
			getString(R.string.network_error_dialog_tag));
	}

	@Override
	public void onClose() {
		// Closing the store dialog also removes the purchasing overlay.
		hideStoreOverlay();
	}
}
