/*
 * Callbacks for the three outcomes of a login: an error with its exception, a success with its
 * result, or a cancel.
 */
package com.jalravik.android.activity;

import com.facebook.login.y;
import com.facebook.u;

/**
 * General interface for facebook login.
 */
public interface FacebookLoginListener {

    public void onLoginError(u exception);

    public void onLoginSuccess(y loginResult);

    public void onLoginCancel();
}
