/*
 * Stand-in for the support library's AppCompatActivity (android.support.v7.app): a FragmentActivity
 * whose action bar is the platform one (the app's theme is a platform theme). a(Toolbar) hands the
 * toolbar to Activity.setActionBar, which needs a theme without a window action bar, as
 * setSupportActionBar needed one without the AppCompat bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends android.support.v4.app.FragmentActivity
        implements android.support.v4.app.c_2 {

    private android.support.v7.app.ActionBar mActionBarWrapper;

    public AppCompatActivity() {
    }

    /** getSupportActionBar(). */
    public android.support.v7.app.ActionBar g() {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        if (mActionBarWrapper == null || !mActionBarWrapper.wraps(actionBar)) {
            mActionBarWrapper = new android.support.v7.app.ActionBar(actionBar);
        }
        return mActionBarWrapper;
    }

    /** setSupportActionBar(Toolbar). */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
