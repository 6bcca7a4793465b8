package com.jalravik.android.analytics;

import android.content.Context;

import com.jalravik.android.util.MetaDataReader;
import com.mixpanel.android.mpmetrics.aj;

/**
 * Starts the Mixpanel analytics instance for the project key in the manifest's meta-data.
 */
public final class AppInitializer {

    private static aj mixpanel;

    private AppInitializer() {
    }

    public static void init(Context context) {
        mixpanel = aj.a(context, MetaDataReader.getMetaDataValue(context, "mixpanelProjectKey"));
    }
}
