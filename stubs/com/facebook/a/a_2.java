/*
 * Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents) under the obfuscated
 * name the code uses. App-event analytics are not rebuilt: activating and deactivating the app
 * do nothing.
 */
package com.facebook.a;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** activateApp(Context). */
    public static void a(Context context) {
    }

    /** deactivateApp(Context). */
    public static void b(Context context) {
    }
}
