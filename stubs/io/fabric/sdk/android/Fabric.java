/*
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric). The crash-reporting service is not rebuilt:
 * with(context, kits) sends nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
