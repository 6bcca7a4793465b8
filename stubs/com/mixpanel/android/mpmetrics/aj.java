/*
 * Stand-in for Mixpanel's MixpanelAPI (com.mixpanel.android.mpmetrics) under the obfuscated name
 * the code uses. The analytics service is not rebuilt: one instance per project token, flush
 * sends nothing, and no A/B test changes a tweak, so each tweak keeps its default value.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class aj {

    private static final Map<String, aj> INSTANCES = new HashMap<String, aj>();

    private aj() {
    }

    /** getInstance(Context, String token). */
    public static synchronized aj a(Context context, String token) {
        if (!INSTANCES.containsKey(token)) {
            INSTANCES.put(token, new aj());
        }
        return INSTANCES.get(token);
    }

    /** stringTweak(String name, String defaultValue). */
    public static bs<String> a(String name, String defaultValue) {
        return new bs<String>(defaultValue);
    }

    /** booleanTweak(String name, boolean defaultValue). */
    public static bs<Boolean> a(String name, boolean defaultValue) {
        return new bs<Boolean>(defaultValue);
    }

    /** flush(). */
    public void a() {
    }
}
