/*
 * Stand-in for Mixpanel's MixpanelAPI (com.mixpanel.android.mpmetrics) under the obfuscated name
 * the code uses. The analytics service is not rebuilt: one instance per project token, and flush
 * sends nothing.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class aj {

    private static final Map<String, aj> INSTANCES = new HashMap<String, aj>();

    private final String token;

    private aj(String token) {
        this.token = token;
    }

    /** getInstance(Context, String token). */
    public static synchronized aj a(Context context, String token) {
        if (!INSTANCES.containsKey(token)) {
            INSTANCES.put(token, new aj(token));
        }
        return INSTANCES.get(token);
    }

    /** flush(). */
    public void a() {
    }
}
