package com.jalravik.android.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.jalravik.android.bus.EventBus;
import com.jalravik.android.dialog.LoadingDialog;

/**
 * Base class for all <code>Fragment</code>s
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Held as a separate object so the same instance is passed to both register and unregister on
     * the bus.
     */
    private Object mEventSubscriber = new ActivityResultSubscriber(this);

    private LoadingDialog mProgressDialog;

    private boolean mPaused = false;

    boolean mNeedsRefresh;

    BackPressHandler mListener;

    /**
     * Registers with the bus here and unregisters in f(), so activity results reach only a
     * fragment between those two calls.
     */
    @Override
    public void e() {
        super.e();
        // Subscribe to activity result events
        EventBus.getInstance().register(mEventSubscriber);
    }

    @Override
    public void f() {
        super.f();
        // Unsubscribe from activity result events
        EventBus.getInstance().unregister(mEventSubscriber);
    }

    /**
     * Without focus in touch mode the view never gets key events, so the back key listener would
     * not fire.
     */
    @Override
    public void x() {
        super.x();

        // Let the fragment's view receive key events
        if (w() != null) {
            w().setFocusableInTouchMode(true);
            w().requestFocus();
            w().setOnKeyListener(new BackKeyListener(this));
        }
    }

    /**
     * The flag is set before the superclass call and is never cleared, so isActive() stays false
     * for this instance from then on.
     */
    @Override
    public void z() {
        mPaused = true;
        super.z();
    }

    /**
     * Retrieves the activity's <code>ActionBar</code>
     *
     * @return the <code>ActionBar</code> if this fragment is currently added to an activity, null otherwise
     */
    protected android.support.v7.app.ActionBar actionBar() {
        // Returns null unless the fragment passes all three checks; callers must handle null, as
        // the title setters do.
        if (q() && !r() && t()) {
            // Assumes the host is an android.support.v7.app.AppCompatActivity; any other host
            // throws ClassCastException here.
            android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) k();
            return activity.g();
        }

        return null;
    }

    /**
     * Convenience method to set the title of the <code>ActionBar</code>
     *
     * @param title title to be displayed
     */
    public void setActionBarTitle(String title) {
        android.support.v7.app.ActionBar actionBar = this.actionBar();
        if (actionBar != null) {
            actionBar.a(title);
        }
    }

    /**
     * Convenience method to set the title of the <code>ActionBar</code> to a string resource.
     *
     * @param stringRes string resource ID
     */
    protected void setActionBarTitleRes(int stringRes) {
        android.support.v7.app.ActionBar actionBar = this.actionBar();
        if (actionBar != null) {
            actionBar.a(m().getString(stringRes));
        }
    }

    /**
     * Convenience method to refresh the options menu.
     */
    protected void refreshOptionsMenu() {
        if (q() && !r() && k() != null) {
            k().invalidateOptionsMenu();
        }
    }

    /**
     * Starts a progress spinner dialog.
     */
    protected void showProgressDialog() {
        // With no context the dialog is not shown and any old dialog is left as it is.
        Context context = j();

        if (context != null) {
            // Dismisses any earlier dialog before replacing it, so two spinners never stack and the
            // old one is not left on screen.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            mProgressDialog = new LoadingDialog(context);
            mProgressDialog.show();
        }
    }

    /**
     * Removes the progress dialog.
     */
    public void hideProgressDialog() {
        // Safe to call when no dialog was ever shown; the reference is kept after dismissing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Checks whether the fragment is still in a usable state and has not been paused.
     * <p/>
     * This flag should be checked before any UI operations are completed.
     *
     * @return true if fragment is in a valid state, false otherwise
     */
    public boolean isActive() {
        return q() && !r() && !mPaused;
    }

    /**
     * Can be overridden by subclasses; does nothing by default.
     */
    public void onFragmentReady() {
    }

    /**
     * Marks the fragment's data as needing a refresh.
     */
    protected void requestRefresh() {
        // Only sets the flag; no code shown here reads or clears it.
        mNeedsRefresh = true;
    }

    /**
     * Requests permission for the storage access.
     * The result is delivered to {@link #a(int, String[], int[])}.
     * If permission is granted, calls {@link #onStoragePermissionGranted()}
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void requestStoragePermission() {
        // Request code 175 must match the case in a(int, String[], int[]), or the grant is
        // ignored.
        a(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 175);
    }

    /**
     * Callback called when permissions request is completed. Invokes callback based on given request code.
     *
     * @param requestCode  request code associated with a specific permissions request
     * @param permissions  permissions requested
     * @param grantResults results of the permissions request. Possible values are
     *                     {@link PackageManager#PERMISSION_DENIED} and {@link PackageManager#PERMISSION_GRANTED}.
     */
    @Override
    public void a(int requestCode, String permissions[], int[] grantResults) {
        // Other request codes fall through silently so subclasses can handle them.
        switch (requestCode) {
            case 175:
                // An empty result array means the request was cancelled and is treated as not
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStoragePermissionGranted();
                }
                break;
        }
    }

    /**
     * Should be overriden to do relevant work after storage permisssion is granted.
     */
    public void onStoragePermissionGranted() {
        // Override me
    }

    /**
     * The handler is stored in a package-visible field for code in this package to call on back
     * press.
     */
    protected void setListener(BackPressHandler listener) {
        mListener = listener;
    }
}
