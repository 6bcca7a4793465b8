/*
 * Stand-in for a Google Analytics Tracker (com.google.android.gms.analytics.Tracker) under the
 * obfuscated name the code uses. send(Map) keeps the hit in memory; nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class p {

    private final String propertyId;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    p(String propertyId) {
        this.propertyId = propertyId;
    }

    /** send(Map). */
    public void a(Map<String, String> hit) {
        hits.add(hit);
    }
}
