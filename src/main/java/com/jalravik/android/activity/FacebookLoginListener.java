package com.jalravik.android.activity;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * General interface for facebook login.
 */
public interface FacebookLoginListener {

    /**
     * Receives SDK errors and locally built ones for a null token or failed profile fetch.
     */
    public void onLoginError(FacebookException exception);

    /**
     * Called only when all permissions were granted.
     */
    public void onLoginSuccess(LoginResult loginResult);

    /**
     * Called when the user backs out of the login screen.
     */
    public void onLoginCancel();
}
