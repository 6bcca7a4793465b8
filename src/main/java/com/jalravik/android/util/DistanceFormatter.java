/*
 * Formats metres as text. Integer division drops the remainder, so 999 gives "999 m away" and 1999
 * gives "1 km away".
 */
package com.jalravik.android.util;

public class DistanceFormatter {

    public static String formatDistance(long distance) {
        String locationString;
        if(distance < 1000)
            locationString = distance + " m away";
        else
            locationString = distance/1000 + " km away";
        return locationString;
    }
}
