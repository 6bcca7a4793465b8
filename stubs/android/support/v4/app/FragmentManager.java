/*
 * Stand-in for the support library's FragmentManager (android.support.v4.app.FragmentManager)
 * under the real name, with the obfuscated members the code calls. Every manager the code gets is
 * an `ah` (the same class under its obfuscated name); FragmentManagerImpl does the work.
 */
package android.support.v4.app;

public abstract class FragmentManager {

    FragmentManager() {
    }

    public abstract Fragment findFragmentByTag(String tag);

    /** beginTransaction(). */
    public abstract FragmentTransaction a();

    /** findFragmentByTag(String). */
    public abstract Fragment a(String tag);

    /** getBackStackEntryCount(). */
    public abstract int d();

    /** getBackStackEntryAt(int). */
    public abstract ai a(int index);

    /** addOnBackStackChangedListener(aj). */
    public abstract void a(aj listener);

    /** popBackStack(String, int); flags 1 = POP_BACK_STACK_INCLUSIVE. */
    public abstract void a(String name, int flags);
}
