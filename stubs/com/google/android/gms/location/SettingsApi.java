/*
 * Stand-in for Google Play services' SettingsApi (the code reaches it through the obfuscated
 * LocationServices field h.d). Location settings are those of the device: the check succeeds when
 * the GPS or the network provider of the platform LocationManager is enabled; otherwise it asks
 * for a resolution, the device's location settings screen.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.n;

public class SettingsApi {

    SettingsApi() {
    }

    /** checkLocationSettings(GoogleApiClient, LocationSettingsRequest). */
    public PendingResult<LocationSettingsResult> a(n client, LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Status status;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS, null);
        } else {
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE));
        }
        return new PendingResult<LocationSettingsResult>(new LocationSettingsResult(status));
    }
}
