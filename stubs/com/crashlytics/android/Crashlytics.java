/*
 * Stand-in for the Crashlytics kit (com.crashlytics.android.Crashlytics); the crash-reporting
 * service is not rebuilt, so the kit sends nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
