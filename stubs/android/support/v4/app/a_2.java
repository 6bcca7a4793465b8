/*
 * Stand-in for the support library's ActivityCompat under its obfuscated name (v4.app.a_2); it
 * inherits checkSelfPermission from ContextCompat's obfuscated name (v4.b.a_2).
 */
package android.support.v4.app;

import android.app.Activity;

public class a_2 extends android.support.v4.b.a_2 {

    protected a_2() {
    }

    /** requestPermissions(Activity, String[], int). */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
