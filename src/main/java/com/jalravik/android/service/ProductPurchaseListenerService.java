/*
 * Turns a purchase result into a broadcast for the app. It parses the INAPP_PURCHASE_DATA JSON
 * into a PurchasedProduct. It then broadcasts either that product or a failure flag with the
 * result code. Both go out on the same action, so one receiver handles both outcomes.
 */
package com.jalravik.android.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalravik.android.model.product.PurchasedProduct;

public class ProductPurchaseListenerService extends IntentService {
    public ProductPurchaseListenerService() {
        super(ProductPurchaseListenerService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing RESULT_CODE defaults to 0, which equals Activity.RESULT_CANCELED, so it is
        // reported as a failure.
        final int resultCode = intent.getIntExtra("RESULT_CODE", 0);
        final int responseCode = intent.getIntExtra("RESPONSE_CODE", 0);
        final Gson gson = new Gson();
        // Parsed before the result is checked, though only the success branch uses it.
        final PurchasedProduct product = gson.fromJson(
                intent.getStringExtra("INAPP_PURCHASE_DATA"), PurchasedProduct.class
        );

        if (resultCode == Activity.RESULT_OK) {
            broadcastPurchase(product);
        } else {
            broadcastFailure(resultCode);
        }
    }

    private void broadcastPurchase(PurchasedProduct product) {
        Intent intent = new Intent("com.jalravik.android.service.ProductPurchaseListenerService");
        intent.setPackage(getPackageName());
        intent.putExtra("PURCHASED_PRODUCT", product);
        sendBroadcast(intent);
    }

    private void broadcastFailure(int resultCode) {
        Intent intent = new Intent("com.jalravik.android.service.ProductPurchaseListenerService");
        intent.setPackage(getPackageName());
        // Receivers tell failures apart by the FAILURE flag. FAILURE_CODE carries the activity
        // result code.
        intent.putExtra("FAILURE", true);
        intent.putExtra("FAILURE_CODE", resultCode);
        sendBroadcast(intent);
    }
}
