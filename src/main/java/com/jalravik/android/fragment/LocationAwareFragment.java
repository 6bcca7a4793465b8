package com.jalravik.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.widget.Toast;

import com.jalravik.android.R;
import com.jalravik.android.util.LocationFinder;
import com.jalravik.android.util.ToastUtils;
import timber.log.Timber;

/**
 * A {@link BaseFragment} that has acesss to the current user location.
 * <p/>
 * Subclasse of this fragments are required to implement onLocationReady() which is called
 * once the location is obtained. Note that Marshmallow devices will need to ask for permission
 * to access device location - this is taken care of by this fragment.
 */
public abstract class LocationAwareFragment extends BaseFragment {

  /**
   * Guards against overlapping location requests. The callbacks reset it on every outcome so a new
   * request can be made.
   */
  boolean locationRequested = false;
  private boolean permissionRequested = false;
  protected Location location;

  /**
   * The suppression covers the connect and fetch calls, since permission is checked at runtime
   * just below.
   */
  @SuppressWarnings("MissingPermission")
  protected void requestLocation(Activity activity) {
    // If we're already getting a location, ignore this
    if (locationRequested) return;

    locationRequested = true;
    // The result callback is registered before connect or fetch, so an early result still reaches
    // this fragment.
    LocationFinder.getInstance().init(activity, new LocationResultCallback(this, activity));

    if (hasPlayServices()) {
      Timber.d("Device has Play Services");

      // If this is Marshmallow and we dont have permission
      if (Build.VERSION.SDK_INT >= 23 && android.support.v4.b.a_2.a(activity, Manifest
          .permission.ACCESS_COARSE_LOCATION)
          != PackageManager.PERMISSION_GRANTED) {
        // Reset so that the permission result can call requestLocation again.
        locationRequested = false;
        Timber.d("Device is Marshmallow and needing permission for location");
        requestLocationPermission();
      } else {
        LocationFinder.getInstance().connect();
      }
    } else {
      Timber.d("Device doesn't have play services.");
      // Without Play Services only the last known location is used.
      LocationFinder.getInstance().fetchLastLocation();
    }
  }

  private boolean hasPlayServices() {
    // A result of 0 from the availability check is treated as Play Services being available.
    return com.google.android.gms.common.b_2.a().a(j()) == 0;
  }

  private void requestLocationPermission() {
    // If we never asked for permission, ask
    if (!permissionRequested) {
      // Permission is asked at most once per fragment instance.
      permissionRequested = true;
      // 131 is the request code, and the same value must be checked in the permission result
      // below.
      a(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, 131);
    } else {
      // A second refusal shows a toast and closes the activity, so this screen cannot be used
      // without location.
      ToastUtils.showToast(this, R.string.double_requires_your_location_permission_denied,
          Toast.LENGTH_SHORT);
      k().finish();
    }
  }

  @Override public void a(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case 131: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission was granted
          requestLocation(k());
        }
        return;
      }
    }
  }

  // CALLBACKS
  protected abstract void onLocationReady();
}
