/*
 * Stand-in for the support library's ActionBarDrawerToggle (android.support.v7.app): the action
 * bar's home button opens and closes the start drawer, and the button's content description says
 * which it will do. The home button shows the platform up arrow (the platform has no drawer-arrow
 * drawable).
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements android.support.v4.widget.x {

    private final Activity mActivity;
    private final DrawerLayout mDrawerLayout;
    private final int mOpenDrawerContentDescRes;
    private final int mCloseDrawerContentDescRes;
    private boolean mDrawerIndicatorEnabled = true;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActivity = activity;
        mDrawerLayout = drawerLayout;
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
    }

    /** setDrawerIndicatorEnabled(boolean). */
    public void a(boolean enable) {
        mDrawerIndicatorEnabled = enable;
        syncState();
    }

    /** syncState(). */
    public void a() {
        syncState();
    }

    /** onConfigurationChanged(Configuration). */
    public void a(Configuration newConfig) {
        syncState();
    }

    /** onOptionsItemSelected(MenuItem): the home button toggles the drawer. */
    public boolean a(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home && mDrawerIndicatorEnabled) {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
            return true;
        }
        return false;
    }

    /** onDrawerSlide(View, float). */
    @Override
    public void a(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setContentDescription(mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setContentDescription(mOpenDrawerContentDescRes);
    }

    /** onDrawerStateChanged(int). */
    @Override
    public void a(int newState) {
    }

    private void syncState() {
        setContentDescription(mDrawerLayout.isDrawerOpen(Gravity.START)
                ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
    }

    private void setContentDescription(int resId) {
        ActionBar actionBar = mActivity.getActionBar();
        if (actionBar != null && mDrawerIndicatorEnabled) {
            actionBar.setHomeActionContentDescription(resId);
        }
    }
}
