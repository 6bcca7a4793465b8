/*
 * Stand-in for Google Play services' LocationServices under the obfuscated name the code uses:
 * a = API, d = SettingsApi.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class h {

    public static final Api a = new Api("LocationServices.API");
    public static final SettingsApi d = new SettingsApi();

    private h() {
    }
}
