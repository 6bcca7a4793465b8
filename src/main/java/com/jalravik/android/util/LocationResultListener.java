/*
 * Callbacks through which a location lookup reports a found location, an error message, or that
 * the user must change location settings.
 */
package com.jalravik.android.util;

import android.location.Location;

public interface LocationResultListener {

    void onLocationFound(Location location);

    void onLocationError(String message);

    void onResolutionRequired();
}
