package com.jalravik.android.error;

import android.content.Context;
import android.util.Log;

/**
 * Reports non-fatal errors. Crash reporting is not wired to a service here, so each report is
 * written to the device log under the "ErrorReporter" tag.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Context context, String title, String detail) {
        Log.e(TAG, title + ": " + detail);
    }
}
