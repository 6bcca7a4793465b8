/*
 * Stand-in for Timber (timber.log.Timber) under the obfuscated name the code uses: a(Tree) plants a
 * tree; a, b and c log at debug, warn and error. Entries go to android.util.Log and to each planted
 * tree.
 */
package e.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {

    private static final String TAG = "Timber";
    private static final List<c_2> TREES = new CopyOnWriteArrayList<c_2>();

    private a_2() {
    }

    /** plant(Tree). */
    public static void a(c_2 tree) {
        TREES.add(tree);
    }

    /** d(String, Object...). */
    public static void a(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    /** w(String, Object...). */
    public static void b(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    /** e(String, Object...). */
    public static void c(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private static void log(int priority, String message, Object... args) {
        Log.println(priority, TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
        for (c_2 tree : TREES) {
            tree.log(priority, message, args);
        }
    }
}
