/*
 * Stand-in for Google Play services' GoogleApiClient.ConnectionCallbacks under the obfuscated
 * name the code uses.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {

    /** onConnected(Bundle). */
    void a(Bundle connectionHint);

    /** onConnectionSuspended(int). */
    void a(int cause);
}
