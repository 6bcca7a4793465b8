/*
 * Stand-in for the support library's ActionBar (android.support.v7.app), handed on to the
 * platform ActionBar of the activity.
 */
package android.support.v7.app;

import android.view.View;

public class ActionBar {

    private final android.app.ActionBar mActionBar;

    ActionBar(android.app.ActionBar actionBar) {
        mActionBar = actionBar;
    }

    boolean wraps(android.app.ActionBar actionBar) {
        return mActionBar == actionBar;
    }

    /** setDisplayHomeAsUpEnabled(boolean). */
    public void a(boolean showHomeAsUp) {
        mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setDisplayShowTitleEnabled(boolean). */
    public void b(boolean showTitle) {
        mActionBar.setDisplayShowTitleEnabled(showTitle);
    }

    /** setDisplayShowCustomEnabled(boolean). */
    public void c(boolean showCustom) {
        mActionBar.setDisplayShowCustomEnabled(showCustom);
    }

    /** setCustomView(View). */
    public void a(View view) {
        mActionBar.setCustomView(view);
    }

    /** setTitle(CharSequence). */
    public void a(CharSequence title) {
        mActionBar.setTitle(title);
    }
}
