/*
 * Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents). App-event analytics are
 * not rebuilt: activating and deactivating the app do nothing.
 */
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
