/*
 * Stand-in for the support library's FragmentTransaction (android.support.v4.app). BackStackRecord
 * carries the operations out.
 */
package android.support.v4.app;

public abstract class FragmentTransaction {

    FragmentTransaction() {
    }

    /** setCustomAnimations(enter, exit, popEnter, popExit). */
    public abstract FragmentTransaction a(int enter, int exit, int popEnter, int popExit);

    /** add(containerViewId, fragment, tag); id 0 adds a fragment without a view container. */
    public abstract FragmentTransaction a(int containerViewId, Fragment fragment, String tag);

    /** replace(containerViewId, fragment, tag). */
    public abstract FragmentTransaction b(int containerViewId, Fragment fragment, String tag);

    /** remove(fragment). */
    public abstract FragmentTransaction b(Fragment fragment);

    /** addToBackStack(name). */
    public abstract FragmentTransaction a(String name);

    /** setTransition(transit). */
    public abstract FragmentTransaction a(int transit);

    /** commit(): returns the back stack index, or -1. */
    public abstract int a();

    /** commitAllowingStateLoss(). */
    public abstract int b();
}
