/*
 * Stand-in for the support library's AppCompatActivity (android.support.v7.app), obfuscated: a
 * FragmentActivity whose action bar is the platform one (the app's theme is a platform theme).
 * a(Toolbar) hands the toolbar to Activity.setActionBar, which needs a theme without a window
 * action bar, as setSupportActionBar needed one without the AppCompat bar.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.support.v7.widget.Toolbar;

public class ag extends android.support.v4.app.aa implements android.support.v4.app.c_2 {

    private a_2 mActionBarWrapper;

    public ag() {
    }

    /** getSupportActionBar(). */
    public a_2 g() {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        if (mActionBarWrapper == null || !mActionBarWrapper.wraps(actionBar)) {
            mActionBarWrapper = new a_2(actionBar);
        }
        return mActionBarWrapper;
    }

    /** setSupportActionBar(Toolbar). */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
