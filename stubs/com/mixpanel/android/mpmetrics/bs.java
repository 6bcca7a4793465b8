/*
 * Stand-in for Mixpanel's Tweak (com.mixpanel.android.mpmetrics) under the obfuscated name the
 * code uses: a value an A/B test could change; with no test running it is its default.
 */
package com.mixpanel.android.mpmetrics;

public class bs<T> {

    private final T defaultValue;

    bs(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** get(). */
    public T a() {
        return defaultValue;
    }
}
