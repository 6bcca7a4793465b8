/*
 * Stand-in for the app's static logging facade (published under no artifact). The code imports it
 * under five package names; this is the one class, and all callers point here. It writes to
 * android.util.Log under the tag "JalraVik".
 */
package logging.core;

import android.util.Log;

public final class Logger {

    private static final String TAG = "JalraVik";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
