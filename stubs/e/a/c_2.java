/*
 * Stand-in for Timber's Tree (timber.log.Timber.Tree) under the obfuscated name the code uses.
 */
package e.a;

public abstract class c_2 {

    /** log(priority, tag, message, throwable): receives every entry logged through a_2. */
    protected abstract void a(int priority, String tag, String message, Throwable t);

    void log(int priority, String message, Object... args) {
        a(priority, null, args.length == 0 ? message : String.format(message, args), null);
    }
}
