package com.jalravik.android.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.jalravik.android.R;

/**
 * Starts a purchase through the billing service. The store's result comes back to the activity's
 * onActivityResult with request code 942.
 */
public final class PurchaseLauncher {

    /**
     * The billing API version the app speaks.
     */
    private static final int BILLING_API_VERSION = 3;
    private static final int PURCHASE_REQUEST_CODE = 942;
    private static final int RESPONSE_OK = 0;

    private PurchaseLauncher() {
    }

    /**
     * @throws BillingException when the billing service is not bound, or it refuses the purchase
     *                          (a response code other than 0, e.g. 7 for an item already owned).
     */
    public static void launchPurchase(Activity activity, com.a.a.a.a_2 billingService, String packageName,
            String productId, String type, String developerPayload)
            throws RemoteException, IntentSender.SendIntentException, BillingException {
        if (billingService == null) {
            throw new BillingException(activity.getString(R.string.sorry_an_error_occured));
        }
        Bundle buyIntentBundle = billingService.getBuyIntent(BILLING_API_VERSION, packageName, productId, type, developerPayload);
        int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
        PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        if (responseCode != RESPONSE_OK || buyIntent == null) {
            logging.core.Logger.error("Billing response code " + responseCode);
            throw new BillingException(activity.getString(R.string.sorry_an_error_occured));
        }
        activity.startIntentSenderForResult(buyIntent.getIntentSender(), PURCHASE_REQUEST_CODE, new Intent(), 0, 0, 0);
    }
}
