/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics) under the
 * obfuscated name the code uses. The analytics service is not rebuilt: trackers send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class j {

    private static j instance;

    /** getInstance(Context). */
    public static j a(Context context) {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    /** newTracker(String propertyId). */
    public p a(String propertyId) {
        return new p();
    }
}
