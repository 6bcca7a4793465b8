/*
 * Stand-in for the support library's FragmentManager.OnBackStackChangedListener, obfuscated.
 */
package android.support.v4.app;

public interface aj {

    /** onBackStackChanged(). */
    void a();
}
