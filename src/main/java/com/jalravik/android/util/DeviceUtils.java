/*
 * Answers two device questions: whether a package is installed and whether a vibrator exists.
 */
package com.jalravik.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

public class DeviceUtils {

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which leaves the
     * result false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            isInstalled = true;
        } catch (final PackageManager.NameNotFoundException ignore) {
        }
        return isInstalled;
    }

    public static boolean hasVibrator(Context context) {

        final Vibrator vibrator =
                (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // A null system service counts as no vibrator.
        return vibrator != null ? vibrator.hasVibrator() : false;
    }

}
