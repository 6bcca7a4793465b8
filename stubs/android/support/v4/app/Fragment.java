/*
 * Stand-in for the support library's Fragment (android.support.v4.app.Fragment), under the real
 * name with the obfuscated member names the code calls and overrides beside the real ones. It is
 * its own class (not android.app.Fragment, whose final getChildFragmentManager returns the platform
 * manager): the FragmentManagerImpl of its host drives its lifecycle. The framework calls the real
 * names; their default bodies call the obfuscated ones, so an override of either name runs.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    FragmentManagerImpl mFragmentManager;
    FragmentManagerImpl mChildFragmentManager;
    Fragment mParentFragment;
    Bundle mArguments;
    String mTag;
    int mContainerId;
    ViewGroup mContainer;
    View mView;
    boolean mAdded;
    boolean mDetached;
    boolean mResumed;
    boolean mHasMenu;
    boolean mMenuVisible = true;
    /** Number of back stack entries that refer to this fragment. */
    int mBackStackNesting;

    private boolean mInActivityResult;
    private boolean mInVisibleHint;

    public Fragment() {
    }

    // ---------------------------------------------------------------------------------------
    // State and host

    /** getArguments(). */
    public Bundle i() {
        return mArguments;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** setArguments(Bundle). */
    public void g(Bundle args) {
        setArguments(args);
    }

    public void setArguments(Bundle args) {
        if (mState > INITIALIZING) {
            throw new IllegalStateException("Fragment already active");
        }
        mArguments = args;
    }

    /** getContext(). */
    public Context j() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    /** getActivity(). */
    public final FragmentActivity k() {
        return mHost;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    /** getHost(). */
    public final Object l() {
        return mHost;
    }

    /** getResources(). */
    public final Resources m() {
        return requireHost().getResources();
    }

    /** getString(int). */
    public final String c_(int resId) {
        return m().getString(resId);
    }

    public final String getString(int resId) {
        return m().getString(resId);
    }

    /** getString(int, Object...). */
    public final String a(int resId, Object... formatArgs) {
        return m().getString(resId, formatArgs);
    }

    public final String getString(int resId, Object... formatArgs) {
        return m().getString(resId, formatArgs);
    }

    /** getFragmentManager(). */
    public final ah n() {
        return mFragmentManager;
    }

    public final ah getFragmentManager() {
        return mFragmentManager;
    }

    /** getChildFragmentManager(). */
    public final ah o() {
        return childManager();
    }

    public final ah getChildFragmentManager() {
        return childManager();
    }

    /** getParentFragment(). */
    public final Fragment p() {
        return mParentFragment;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    /** isAdded(). */
    public final boolean q() {
        return isAdded();
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    /** isDetached(). */
    public final boolean r() {
        return mDetached;
    }

    /** isResumed(). */
    public final boolean t() {
        return mResumed;
    }

    /** Always false: the stand-in has no hide/show transaction. */
    public final boolean isHidden() {
        return false;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    /** getView(). */
    public View w() {
        return mView;
    }

    /** setHasOptionsMenu(boolean). */
    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (mHasMenu != hasMenu) {
            mHasMenu = hasMenu;
            if (isAdded()) {
                mHost.invalidateOptionsMenu();
            }
        }
    }

    void setMenuVisibility(boolean menuVisible) {
        if (mMenuVisible != menuVisible) {
            mMenuVisible = menuVisible;
            if (mHasMenu && isAdded()) {
                mHost.invalidateOptionsMenu();
            }
        }
    }

    /** setUserVisibleHint(boolean); forwards to the real name and back, once. */
    public void h(boolean isVisibleToUser) {
        if (!mInVisibleHint) {
            mInVisibleHint = true;
            try {
                setUserVisibleHint(isVisibleToUser);
            } finally {
                mInVisibleHint = false;
            }
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!mInVisibleHint) {
            mInVisibleHint = true;
            try {
                h(isVisibleToUser);
            } finally {
                mInVisibleHint = false;
            }
        }
    }

    /** requestPermissions(String[], int): the result comes back to a(int, String[], int[]). */
    public final void a(String[] permissions, int requestCode) {
        requireHost().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    // ---------------------------------------------------------------------------------------
    // Lifecycle callbacks (real names call the obfuscated ones)

    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate(Bundle). */
    public void a(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView(LayoutInflater, ViewGroup, Bundle). */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    /** onViewCreated(View, Bundle). */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onStart(). */
    public void e() {
    }

    public void onResume() {
        x();
    }

    /** onResume(). */
    public void x() {
    }

    /** onPause(). */
    public void y() {
    }

    /** onStop(). */
    public void f() {
    }

    /** onDestroy(). */
    public void z() {
    }

    /** onDetach(). */
    public void d() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** onCreateOptionsMenu(Menu, MenuInflater). */
    public void a(Menu menu, MenuInflater inflater) {
    }

    /** onPrepareOptionsMenu(Menu). */
    public void a(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** onOptionsItemSelected(MenuItem). */
    public boolean a(MenuItem item) {
        return false;
    }

    /** onActivityResult(int, int, Intent); forwards to the real name and back, once. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (!mInActivityResult) {
            mInActivityResult = true;
            try {
                onActivityResult(requestCode, resultCode, data);
            } finally {
                mInActivityResult = false;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mInActivityResult) {
            mInActivityResult = true;
            try {
                a(requestCode, resultCode, data);
            } finally {
                mInActivityResult = false;
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult(int, String[], int[]). */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---------------------------------------------------------------------------------------
    // Hooks for the manager

    LayoutInflater layoutInflater() {
        return LayoutInflater.from(mHost);
    }

    /** After the view exists (onActivityCreated in the real library). */
    void performActivityCreated() {
    }

    /** Before the view is taken away (onDestroyView in the real library). */
    void performDestroyView() {
    }

    boolean isInBackStack() {
        return mBackStackNesting > 0;
    }

    final FragmentManagerImpl childManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManagerImpl(null, this);
            mChildFragmentManager.moveToState(childState());
        }
        return mChildFragmentManager;
    }

    /** The state this fragment's children may reach. */
    int childState() {
        return mState;
    }

    private FragmentActivity requireHost() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mHost;
    }
}
