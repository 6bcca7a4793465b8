/*
 * Acts on the result of a location settings check. When location is enabled, it reads the fused
 * provider's last location through LocationFinder's shared client and hands it to the listener. If
 * that is null, it falls back to LocationFinder.fetchLastKnownLocation. When the user can fix
 * settings, it notifies the listener and opens the system resolution dialog. When they cannot, it
 * only shows a toast, and other status codes do nothing.
 */
package com.jalravik.android.util;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.jalravik.android.R;

import logging.core.Logger;

final class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
    final LocationResultListener listener;
    final Activity activity;

    LocationSettingsCallback(LocationResultListener listener,
                             Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Logger.debug("Location is enabled.");
                Location location =
                        LocationServices.FusedLocationApi.getLastLocation(LocationFinder.client);
                if (location != null) {
                    LocationFinder.deliverLocation(listener, location);
                    Logger.debug(location.getProvider());
                } else {
                    Logger.debug("Fused Location is null");
                    LocationFinder.fetchLastKnownLocation(activity, listener);
                }
                return;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Logger.debug("Location resolution required.");
                try {
                    // The listener is told before the dialog opens. The user's answer arrives in
                    // the activity's onActivityResult with request code 90, not in this callback.
                    listener.onResolutionRequired();
                    // Show the dialog by calling startResolutionForResult().
                    status.startResolutionForResult(activity, 90);
                } catch (IntentSender.SendIntentException e) {
                    // Fall back to the last known location.
                    Logger.debug("Unable to start location resolution");
                    LocationFinder.fetchLastKnownLocation(activity, listener);
                }
                return;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Logger.debug("Unable to request change of settings for location");
                // Only a toast is shown; the listener gets no callback for this status.
                ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.unable_to_obtain_location),
                        Toast.LENGTH_LONG
                );
                return;
        }
    }
}
