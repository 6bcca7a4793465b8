/*
 * Stand-in for Google Play services' LocationRequest: how often and how precisely the app wants
 * locations. The fused provider is not rebuilt (see FusedLocationProviderApi), so nothing reads
 * these settings.
 */
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    /** setPriority(int). */
    public LocationRequest a(int priority) {
        return this;
    }

    /** setInterval(long). */
    public LocationRequest a(long millis) {
        return this;
    }

    /** setFastestInterval(long). */
    public LocationRequest b(long millis) {
        return this;
    }
}
