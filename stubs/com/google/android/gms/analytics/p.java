/*
 * Stand-in for a Google Analytics Tracker (com.google.android.gms.analytics.Tracker) under the
 * obfuscated name the code uses. send(Map) sends nothing.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class p {

    p() {
    }

    /** send(Map). */
    public void a(Map<String, String> hit) {
    }
}
