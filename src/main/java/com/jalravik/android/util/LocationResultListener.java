package com.jalravik.android.util;

import android.location.Location;

public interface LocationResultListener {

    void onLocationFound(Location location);

    void onLocationMessage(String message);

    void onResolutionRequired();
}
