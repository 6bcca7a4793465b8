/*
 * Three no-argument hooks for preparation, login and reset, none of which returns a result.
 */
package com.jalravik.android.view;

public interface ViewCallback {
    void onPrepare();
    void onLoggedIn();
    void onReset();
}
