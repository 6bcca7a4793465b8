/*
 * Stand-in for the support library's FragmentManager.BackStackEntry, obfuscated (the code only
 * reads the entry's name).
 */
package android.support.v4.app;

public interface ai {

    /** getName(). */
    String c();
}
