/*
 * Stand-in for the design library's NavigationView (android.support.design.widget): a frame for
 * the drawer's content (the app puts its own header and menu list in it; it has no menu resource
 * of its own). Nothing reads the checked menu item, so setting it changes nothing.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckedItem(int id) {
    }
}
