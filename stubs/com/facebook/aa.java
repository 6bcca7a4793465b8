/*
 * Stand-in for the Facebook SDK's FacebookSdk under the obfuscated name the code uses (sign-in
 * service, not rebuilt). sdkInitialize starts the SDK of a new process: the kept token comes back
 * and no tracker is listening yet.
 */
package com.facebook;

import android.content.Context;

public final class aa {

    private aa() {
    }

    /** sdkInitialize(Context). */
    public static void a(Context context) {
        AccessTokenTracker.reset();
        AccessToken.load(context.getApplicationContext());
    }
}
