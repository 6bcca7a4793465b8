/*
 * Stand-in for the support library's SearchView.OnQueryTextListener, obfuscated.
 */
package android.support.v7.widget;

public interface gj {

    /** onQueryTextSubmit(String). */
    boolean a(String query);

    /** onQueryTextChange(String). */
    boolean b(String newText);
}
