/*
 * Stand-in for Google Play services' GoogleApiClient.Builder under the obfuscated name the code
 * uses.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class o {

    private final Context context;
    private final List<q> connectionCallbacks = new ArrayList<q>();

    public o(Context context) {
        this.context = context;
    }

    /** addApi(Api): every API is served by the stand-ins. */
    public o a(Api api) {
        return this;
    }

    /** addConnectionCallbacks(ConnectionCallbacks). */
    public o a(q callbacks) {
        connectionCallbacks.add(callbacks);
        return this;
    }

    /** addOnConnectionFailedListener(OnConnectionFailedListener): connecting never fails here. */
    public o a(r listener) {
        return this;
    }

    /** build(). */
    public n b() {
        return new n(context, connectionCallbacks);
    }
}
