/*
 * Stand-in for Google Play services' LocationServices, real name; the obfuscated name h holds the
 * same services.
 */
package com.google.android.gms.location;

public final class LocationServices {

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
