/*
 * Stand-in for Timber (timber.log.Timber), which is served only as an Android library archive: plant
 * adds a tree; d, w and e log at debug, warn and error. Entries go to android.util.Log and to each
 * planted tree.
 */
package timber.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Timber {

    private static final String TAG = "Timber";

    private static final List<Tree> TREES = new CopyOnWriteArrayList<Tree>();

    private Timber() {
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    private static void log(int priority, String message, Object... args) {
        Log.println(priority, TAG, args.length == 0 ? String.valueOf(message) : String.format(message, args));
        for (Tree tree : TREES) {
            tree.log(priority, message, args);
        }
    }

    /** Receives every entry logged through Timber. */
    public abstract static class Tree {

        protected abstract void log(int priority, String tag, String message, Throwable t);

        void log(int priority, String message, Object... args) {
            log(priority, null, args.length == 0 ? message : String.format(message, args), null);
        }
    }
}
