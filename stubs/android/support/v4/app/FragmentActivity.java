/*
 * Stand-in for the support library's FragmentActivity (android.support.v4.app): a platform Activity
 * that owns a FragmentManagerImpl and drives it from its own lifecycle, hands options menus to
 * fragments that have one, and routes permission results: a request made by a fragment comes back
 * to that fragment; a request made through the activity reaches the activity and then every added
 * fragment (the code asks through the activity and waits in its fragments).
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

public class FragmentActivity extends Activity {

    private final FragmentManagerImpl mFragments = new FragmentManagerImpl(this, null);
    private final SparseArray<Fragment> mPermissionRequests = new SparseArray<>();
    private boolean mCreated;

    /** getSupportFragmentManager(). */
    public ah f() {
        return mFragments;
    }

    public ah getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchActivityCreated();
        }
        mFragments.noteStateNotSaved();
        mFragments.execPendingActions();
        mFragments.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.noteStateNotSaved();
        mFragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchResume();
        mFragments.execPendingActions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.saveAllState();
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            show |= mFragments.dispatchCreateOptionsMenu(menu, getMenuInflater());
        }
        return show;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        boolean show = super.onPreparePanel(featureId, view, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            show |= mFragments.dispatchPrepareOptionsMenu(menu);
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        return featureId == Window.FEATURE_OPTIONS_PANEL
                && mFragments.dispatchOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = (requestCode >> 8) & 0xff;
        if (index != 0) {
            Fragment fragment = mPermissionRequests.get(index);
            mPermissionRequests.remove(index);
            if (fragment != null && fragment.mHost != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xff, permissions, grantResults);
            }
        } else {
            mFragments.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for the requestCode");
        }
        int index = 1;
        while (mPermissionRequests.get(index) != null) {
            index++;
        }
        if (index > 0xff) {
            throw new IllegalStateException("Too many pending permission requests");
        }
        mPermissionRequests.put(index, fragment);
        requestPermissions(permissions, (index << 8) | (requestCode & 0xff));
    }
}
