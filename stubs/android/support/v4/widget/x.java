/*
 * Stand-in for the support library's DrawerLayout.DrawerListener, obfuscated (two of its methods
 * kept their real names in the code).
 */
package android.support.v4.widget;

import android.view.View;

public interface x {

    /** onDrawerSlide(View, float). */
    void a(View drawerView, float slideOffset);

    void onDrawerOpened(View drawerView);

    void onDrawerClosed(View drawerView);

    /** onDrawerStateChanged(int): 0 idle, 1 dragging, 2 settling. */
    void a(int newState);
}
