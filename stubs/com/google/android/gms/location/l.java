/*
 * Stand-in for Google Play services' LocationSettingsRequest.Builder under the obfuscated name
 * the code uses.
 */
package com.google.android.gms.location;

public class l {

    /** addLocationRequest(LocationRequest). */
    public l a(LocationRequest request) {
        return this;
    }

    /** build(). */
    public LocationSettingsRequest a() {
        return new LocationSettingsRequest();
    }
}
