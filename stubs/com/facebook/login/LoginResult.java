/*
 * Stand-in for the Facebook SDK's LoginResult (sign-in service, not rebuilt): the token a login
 * gave.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult extends y {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
