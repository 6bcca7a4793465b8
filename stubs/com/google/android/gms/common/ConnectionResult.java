/*
 * Stand-in for Google Play services' ConnectionResult: how connecting a GoogleApiClient ended.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** getErrorMessage(). */
    public String e() {
        return errorMessage;
    }
}
