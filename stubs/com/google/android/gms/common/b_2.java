/*
 * Stand-in for Google Play services' GoogleApiAvailability under the obfuscated name the code
 * uses. Play services are not rebuilt; the stand-ins in this package are always there, so they
 * are reported available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    /** getInstance(). */
    public static b_2 a() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable(Context). */
    public int a(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
