/*
 * Stand-in for Google Play services' LocationRequest: how often and how precisely the app wants
 * locations.
 */
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval;
    private long fastestInterval;

    /** setPriority(int). */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }

    /** setInterval(long). */
    public LocationRequest a(long millis) {
        interval = millis;
        return this;
    }

    /** setFastestInterval(long). */
    public LocationRequest b(long millis) {
        fastestInterval = millis;
        return this;
    }
}
