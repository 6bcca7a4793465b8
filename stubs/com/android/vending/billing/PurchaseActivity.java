/*
 * Stand-in for the Play Store's purchase screen (not rebuilt), opened through the buy intent of
 * InAppBillingService. The user pays for nothing: it closes at once with RESULT_CANCELED and
 * RESPONSE_CODE 1 (user cancelled). Only when test code has made the store take payments does it
 * buy: the purchase is owned, and the result is RESULT_OK with RESPONSE_CODE 0, the purchase data
 * (INAPP_PURCHASE_DATA) and its signature (INAPP_DATA_SIGNATURE).
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.UUID;

public class PurchaseActivity extends Activity {

    static final String EXTRA_PACKAGE = "PACKAGE_NAME";
    static final String EXTRA_SKU = "SKU";
    static final String EXTRA_PAYLOAD = "DEVELOPER_PAYLOAD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (!InAppBillingService.paid) {
            result.putExtra("RESPONSE_CODE", InAppBillingService.RESULT_USER_CANCELED);
            setResult(RESULT_CANCELED, result);
        } else {
            JsonObject purchase = new JsonObject();
            purchase.addProperty("orderId", "GPA." + UUID.randomUUID());
            purchase.addProperty("packageName", getIntent().getStringExtra(EXTRA_PACKAGE));
            purchase.addProperty("productId", getIntent().getStringExtra(EXTRA_SKU));
            purchase.addProperty("purchaseTime", System.currentTimeMillis());
            purchase.addProperty("purchaseState", 0);
            purchase.addProperty("developerPayload", getIntent().getStringExtra(EXTRA_PAYLOAD));
            purchase.addProperty("purchaseToken", UUID.randomUUID().toString());
            String data = purchase.toString();
            synchronized (InAppBillingService.OWNED) {
                InAppBillingService.OWNED.put(purchase.get("purchaseToken").getAsString(), data);
            }
            result.putExtra("RESPONSE_CODE", InAppBillingService.RESULT_OK);
            result.putExtra("INAPP_PURCHASE_DATA", data);
            result.putExtra("INAPP_DATA_SIGNATURE", InAppBillingService.signature(data));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
