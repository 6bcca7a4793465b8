/*
 * Stand-in for Google Play services' LocationSettingsRequest: the location requests whose
 * settings are checked (the check looks at the device's providers only, see SettingsApi).
 */
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    LocationSettingsRequest() {
    }
}
