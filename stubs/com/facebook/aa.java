/*
 * Stand-in for the Facebook SDK's FacebookSdk under the obfuscated name the code uses. The sign-in
 * service is not rebuilt; sdkInitialize records the application context.
 */
package com.facebook;

import android.content.Context;

public final class aa {

    private static Context applicationContext;

    private aa() {
    }

    /** sdkInitialize(Context). */
    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
