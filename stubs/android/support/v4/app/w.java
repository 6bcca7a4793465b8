/*
 * Stand-in for the support library's DialogFragment under its obfuscated name: the same class, so
 * both show(FragmentManager, String) and the obfuscated members work on it.
 */
package android.support.v4.app;

public class w extends DialogFragment {

    public w() {
    }
}
