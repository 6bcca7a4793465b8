/*
 * Receives purchase-result broadcasts and hands each one to the PurchaseResultListener given at
 * construction. The intent's extras decide which callback runs, and an intent that matches neither
 * branch is ignored.
 */
package com.jalravik.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalravik.android.model.product.PurchasedProduct;

public class PurchaseResultReceiver extends BroadcastReceiver {
    private final PurchaseResultListener listener;

    public PurchaseResultReceiver(PurchaseResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no intent or no listener there is nothing to report, so the broadcast is dropped.
        if (intent == null || listener == null) return;

        // Failure is checked first, so an intent that carries both extras is reported as a
        // failure.
        if (intent.hasExtra("FAILURE")) {
            // A missing "FAILURE_CODE" is passed on as -1.
            listener.onPurchaseFailed(intent.getIntExtra("FAILURE_CODE", -1));
        } else if (intent.hasExtra("PURCHASED_PRODUCT")) {
            listener.onProductPurchased((PurchasedProduct) intent.getSerializableExtra(
                    "PURCHASED_PRODUCT"));
        }
    }
}
