/*
 * Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents) under the obfuscated
 * name the code uses. App-event analytics are not rebuilt: activating and deactivating the app
 * only keep whether it is in the foreground.
 */
package com.facebook.a;

import android.content.Context;

public final class a_2 {

    private static boolean active;

    private a_2() {
    }

    /** activateApp(Context). */
    public static void a(Context context) {
        active = true;
    }

    /** deactivateApp(Context). */
    public static void b(Context context) {
        active = false;
    }
}
