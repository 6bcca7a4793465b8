/*
 * Stand-in for Google Play services' GoogleApiClient under the obfuscated name the code uses.
 * Play services are not rebuilt: the stand-ins serve every API, so connecting succeeds, and the
 * connected callbacks run on the main looper.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class n {

    private final Context context;
    private final List<q> connectionCallbacks;
    private boolean connected;

    n(Context context, List<q> connectionCallbacks) {
        this.context = context;
        this.connectionCallbacks = new ArrayList<q>(connectionCallbacks);
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return connected;
    }

    /** connect(). */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                for (q callbacks : connectionCallbacks) {
                    callbacks.a((Bundle) null);
                }
            }
        });
    }

    /** disconnect(). */
    public void c() {
        connected = false;
    }
}
