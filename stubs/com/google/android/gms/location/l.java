/*
 * Stand-in for Google Play services' LocationSettingsRequest.Builder under the obfuscated name
 * the code uses.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class l {

    private final List<LocationRequest> requests = new ArrayList<LocationRequest>();

    /** addLocationRequest(LocationRequest). */
    public l a(LocationRequest request) {
        requests.add(request);
        return this;
    }

    /** build(). */
    public LocationSettingsRequest a() {
        return new LocationSettingsRequest(requests);
    }
}
