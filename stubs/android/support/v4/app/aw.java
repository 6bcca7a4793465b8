/*
 * Stand-in for the support library's FragmentTransaction (android.support.v4.app), obfuscated.
 * BackStackRecord carries the operations out.
 */
package android.support.v4.app;

public abstract class aw {

    aw() {
    }

    /** setCustomAnimations(enter, exit, popEnter, popExit). */
    public abstract aw a(int enter, int exit, int popEnter, int popExit);

    /** add(containerViewId, fragment, tag); id 0 adds a fragment without a view container. */
    public abstract aw a(int containerViewId, Fragment fragment, String tag);

    /** replace(containerViewId, fragment, tag). */
    public abstract aw b(int containerViewId, Fragment fragment, String tag);

    /** remove(fragment). */
    public abstract aw b(Fragment fragment);

    /** addToBackStack(name). */
    public abstract aw a(String name);

    /** setTransition(transit). */
    public abstract aw a(int transit);

    /** commit(): returns the back stack index, or -1. */
    public abstract int a();

    /** commitAllowingStateLoss(). */
    public abstract int b();
}
