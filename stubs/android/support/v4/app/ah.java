/*
 * Stand-in for the support library's FragmentManager under its obfuscated name (the code holds
 * managers as `ah` and passes them where a FragmentManager is wanted). See FragmentManager.
 */
package android.support.v4.app;

public abstract class ah extends FragmentManager {

    ah() {
    }
}
