/*
 * Stand-in for an unidentified crash-reporting SDK's start call (obfuscated name, one call in
 * DoubleApplication.initCrashReporting). The service is not rebuilt: starting it does nothing.
 */
package c.a.a.a;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    public static void a(Context context) {
    }
}
