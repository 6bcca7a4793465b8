/*
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric) under the obfuscated name the code uses. The
 * crash-reporting service is not rebuilt: with(context, kits) sends nothing.
 */
package io.a.a.a;

import android.content.Context;

public class f {

    private f() {
    }

    /** with(Context, Kit...). */
    public static f a(Context context, Object... kits) {
        return new f();
    }
}
