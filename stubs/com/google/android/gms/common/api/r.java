/*
 * Stand-in for Google Play services' GoogleApiClient.OnConnectionFailedListener under the
 * obfuscated name the code uses.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {

    /** onConnectionFailed(ConnectionResult). */
    void a(ConnectionResult result);
}
