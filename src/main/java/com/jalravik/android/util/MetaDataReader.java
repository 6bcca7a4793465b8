package com.jalravik.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import timber.log.Timber;

/**
 * Used to read data provided as meta-data in the application's manifest configuration.
 */
public class MetaDataReader {

    /**
     * Helper method for getting data provided as meta-data in the application's manifest configuration.
     *
     * @param dataKey     - The key name of the data to read.
     * @param appContext  - The context required to read the meta-data.
     *
     * @return The value as a string, or null if the meta-data could not be read.
     */
    public static String getMetaDataValue(Context appContext, String dataKey) {
        // Stays null when the package lookup throws, so callers must handle null.
        String metaDataValue = null;

        try {
            //obtain application info
            final ApplicationInfo appInfo = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(),
                            PackageManager.GET_META_DATA);

            //obtain meta data
            final Bundle metaData = appInfo.metaData;
            // A missing key leaves the value as a null
            // reference. Non-string values come back through their toString. A manifest with no
            // meta-data leaves metaData null, and the NullPointerException caught below covers
            // that case.
            final Object value = metaData.get(dataKey);
            metaDataValue = value == null ? null : String.valueOf(value);

        } catch (PackageManager.NameNotFoundException nameEx) {
            Timber.e("Failed to load meta-data, NameNotFound: %1$s", nameEx.getMessage());
        } catch (NullPointerException nullPtrEx) {
            Timber.e("Failed to load meta-data, NullPointer: %1$s", nullPtrEx.getMessage());
        }
        return metaDataValue;
    }
}
