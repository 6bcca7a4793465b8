/*
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric) under the obfuscated name the code uses. The
 * crash-reporting service is not rebuilt: with(context, kits) keeps the kits and sends nothing.
 */
package io.a.a.a;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class f {

    private static f instance;

    private final List<Object> kits;

    private f(List<Object> kits) {
        this.kits = kits;
    }

    /** with(Context, Kit...). */
    public static f a(Context context, Object... kits) {
        instance = new f(Arrays.asList(kits));
        return instance;
    }
}
