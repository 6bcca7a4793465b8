/*
 * Receives the result of a location lookup for a LocationAwareFragment. A found location is stored
 * on the fragment and sent through ApiClient, which is initialized with the AccessToken value and
 * the stored user ID. SetUserLocationCallback then handles the reply. Each failure path clears
 * locationRequested, so the fragment can ask again.
 */
package com.jalravik.android.fragment;

import android.app.Activity;
import android.location.Location;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.jalravik.android.R;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.LocationResultListener;
import com.jalravik.android.util.ToastUtils;
import timber.log.Timber;

class LocationResultCallback implements LocationResultListener {

  final LocationAwareFragment fragment;
  final Activity activity;

  LocationResultCallback(LocationAwareFragment fragment, Activity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override public void onLocationFound(Location location) {
    // Both the location and AccessToken.a() must be non-null; if either is missing, the result is
    // treated as an error.
    if (location != null && AccessToken.a() != null) {
      fragment.location = location;
      ApiClient.getInstance()
          .initialize(activity, AccessToken.a().c(),
              PreferenceStore.getInstance().getUserId())
          .updateUserLocation(fragment.location.getLongitude(), fragment.location.getLatitude(),
              new SetUserLocationCallback(fragment, activity));
    } else {
      // Clients can request their location again if it's not available
      fragment.locationRequested = false;
      // onLocationError clears the flag again, shows the message as a long toast, and logs it.
      onLocationError(fragment.c_(R.string.unable_to_obtain_location));
    }
  }

  @Override public void onLocationError(String message) {
    fragment.locationRequested = false;
    ToastUtils.showToast(fragment.k(), message, Toast.LENGTH_LONG);
    Timber.e(message);
  }

  @Override public void onResolutionRequired() {
    // No message is shown here; only the flag is reset, so a later requestLocation call is not
    // ignored by its early return.
    fragment.locationRequested = false;
  }
}
