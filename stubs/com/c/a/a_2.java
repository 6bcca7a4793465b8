/*
 * Stand-in for the Crashlytics kit (com.crashlytics.android.Crashlytics) under the obfuscated name
 * the code uses; the crash-reporting service is not rebuilt, so the kit sends nothing.
 */
package com.c.a;

public class a_2 {
}
