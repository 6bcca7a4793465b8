package com.jalravik.android.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the revenue of a purchase to the application's analytics tracker as a transaction hit.
 */
public final class RevenueTracker {

    private RevenueTracker() {
    }

    /**
     * @param currencyCode ISO 4217 code of the price, e.g. "GBP".
     * @param amount       the price in that currency's units (not micros).
     */
    public static void trackPurchase(Context context, String currencyCode, double amount) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "transaction");
        hit.put("&tr", String.valueOf(amount));
        hit.put("&cu", currencyCode);
        Analytics.send(context, hit);
    }
}
