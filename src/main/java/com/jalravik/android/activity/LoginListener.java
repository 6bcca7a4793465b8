package com.jalravik.android.activity;

/**
 * General interface for tracking login to double.
 */
public interface LoginListener {
    /**
     * Receives a server status string, an HTTP reason phrase or an error kind name.
     */
    public void onLoginFailed(String errorMessage);

    /**
     * Called after the user has been fetched and saved.
     */
    public void onLoggedIn();
}
