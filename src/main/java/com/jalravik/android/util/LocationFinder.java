/*
 * Finds the device location by two routes and hands each fix to a LocationResultListener. The Play
 * Services route runs through the singleton: init stores the activity and listener, and connect
 * builds the static client with this instance registered as both q and r. a(Bundle) then calls
 * requestLocationUpdates, which sends the settings request through that client to a
 * LocationSettingsCallback. The LocationManager route, fetchLastKnownLocation, needs no client and
 * passes its fixes through deliverLocation, which substitutes a mock city location when a
 * PreferenceStore flag is on.
 */
package com.jalravik.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.jalravik.android.R;
import com.jalravik.android.prefs.PreferenceStore;

import java.util.List;
import timber.log.Timber;

public class LocationFinder implements
        com.google.android.gms.common.api.q,
        com.google.android.gms.common.api.r
{

    /**
     * Shared by every getInstance caller, so each init call overwrites the activity and callback
     * for all of them.
     */
    private static LocationFinder instance;
    private LocationResultListener callback;
    private Activity activity;

    public static LocationFinder getInstance() {
        if (instance == null) {
            instance = new LocationFinder();
        }
        return instance;
    }

    /**
     * Static, so requestLocationUpdates and disconnect use whichever client the latest connect
     * call built; it stays null until connect runs.
     */
    static com.google.android.gms.common.api.n client;

    /**
     * Must run before connect, a(Bundle) and fetchLastLocation, which read the stored activity and
     * listener.
     */
    public LocationFinder init(Activity act, LocationResultListener cb) {
        activity = act;
        callback = cb;
        return this;
    }

    /**
     * Replaces any earlier client in the static field before calling b() on the new one.
     */
    public void connect() {
        client = new com.google.android.gms.common.api.o(activity)
                .a(com.google.android.gms.location.h.a)
                .a((com.google.android.gms.common.api.q) this)
                .a((com.google.android.gms.common.api.r) this)
                .b();
        client.b();
    }

    @Override
    public void a(Bundle bundle) {
        requestLocationUpdates(activity, callback);
    }

    /**
     * Reads the static client, so connect must have run first. Balanced power priority is
     * requested. The built settings request and the client go to h.d.a, whose result is handed to
     * a LocationSettingsCallback for cb and context.
     */
    public static void requestLocationUpdates(Activity context, final LocationResultListener cb) {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.a(60000L);
        mLocationRequest.b(10000L);

        com.google.android.gms.location.l builder = new com.google.android.gms.location.l()
                .a(mLocationRequest);

        com.google.android.gms.location.h.d.a(client, builder.a())
                .a(new LocationSettingsCallback(cb, context));
    }

    public void fetchLastLocation() {
        fetchLastKnownLocation(activity, callback);
    }

    /**
     * When a permission check fails, the call sends a request with code 244 and ends without any
     * callback, so the listener hears nothing until the caller tries again. With both permissions
     * granted, the passive provider is chosen first, then network, then GPS. When none of these is
     * enabled, the call also ends without a callback.
     */
    public static void fetchLastKnownLocation(Activity activity, LocationResultListener callback) {
        Timber.d("Getting last known location without using Play Services");
        // Get the location manager
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Ask for the location permissions if either is missing
        if (android.support.v4.app.a_2.a((Context) activity, "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {

            android.support.v4.app.a_2.a(activity,
                    activity.getResources().getStringArray(
                            R.array.location_permissions),
                    244);
        }
        else if (android.support.v4.app.a_2.a((Context) activity, "android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {

            android.support.v4.app.a_2.a(activity,
                    activity.getResources().getStringArray(
                            R.array.location_permissions),
                    244);
        } else {

            // getting the enabled providers
            List<String> providers = locationManager.getProviders(true);
            StringBuilder providerAvaialbleStrMsg = new StringBuilder();
            for (String entry: providers) {
                providerAvaialbleStrMsg.append(entry + "\n");
            }
            Timber.d("Available providers" + providerAvaialbleStrMsg.toString());
            String bestProvider = null;
            if (providers.contains(LocationManager.PASSIVE_PROVIDER)) { // Find passive first
                bestProvider = LocationManager.PASSIVE_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                bestProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                bestProvider = LocationManager.GPS_PROVIDER;
            }
            Timber.d("Best provider: " + bestProvider);

            // The null looper argument makes the single update arrive on the calling thread's
            // looper.
            if (bestProvider != null) {

                // Request for location
                locationManager.requestSingleUpdate(bestProvider, new SingleUpdateListener(callback), null);

                // Each enabled provider's cached fix is delivered, so the listener may get several
                // onLocationFound calls now, plus one more when the single update arrives. With
                // providers passive, network and gps, and a cached fix only from network, it gets
                // one call now. The error is sent only when no provider has a cached fix, though
                // the single update may still arrive later.
                boolean locationReceived = false;
                for (String provider: providers) {
                    Location value = locationManager.getLastKnownLocation(provider);

                    if (value != null) {
                        locationReceived = true;
                        deliverLocation(callback, value);
                    }
                }
                if (!locationReceived) {
                    callback.onLocationError(activity
                            .getString(R.string.unable_to_obtain_location_please_check_your_location_settings));
                }
            }
        }
    }

    /**
     * The London flag is checked first, so with both flags on the listener gets London. Either
     * flag replaces the real fix entirely.
     */
    static void deliverLocation(final LocationResultListener callback, final Location location) {
        if (PreferenceStore.getInstance().isMockLocationLondon()) {
            callback.onLocationFound(mockLocationLondon());
        } else if (PreferenceStore.getInstance().isMockLocationNyc()) {
            callback.onLocationFound(mockLocationNewYork());
        } else {
            callback.onLocationFound(location);
        }
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(ConnectionResult connectionResult) {
        // The failure is only logged; the listener is not told.
        Timber.e(connectionResult.e());
    }

    /**
     * Calls c() on the last client built. The field is not cleared, so a later call reaches the
     * same client again.
     */
    public static void disconnect() {
        if (client != null) {
            client.c();
        }
    }

    /**
     * Hands the one fix that requestSingleUpdate delivers on to the listener, with the same mock
     * replacement as the cached fixes.
     */
    static class SingleUpdateListener implements LocationListener {
        private final LocationResultListener callback;

        SingleUpdateListener(LocationResultListener callback) {
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            deliverLocation(callback, location);
        }
    }

    /**
     * Only latitude and longitude are set; time, accuracy and the other fields keep their Location
     * defaults.
     */
    private static Location mockLocationLondon() {
        Location london = new Location(LocationManager.NETWORK_PROVIDER);
        london.setLatitude(51.507351);
        london.setLongitude(-0.127758);
        return london;
    }

    private static Location mockLocationNewYork() {
        Location newYork = new Location(LocationManager.NETWORK_PROVIDER);
        newYork.setLatitude(40.712784);
        newYork.setLongitude(-74.005941);
        return newYork;
    }
}
