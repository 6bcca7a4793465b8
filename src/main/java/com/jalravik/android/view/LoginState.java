/*
 * Two-value enum for whether a user is logged out or logged in.
 */
package com.jalravik.android.view;

public enum LoginState {
    loggedOut, loggedIn
}
