/*
 * Names the kinds of photo set. fetchPhotos sends a constant's name as the "type" parameter, and
 * forName maps a name back to its constant.
 */
package com.jalravik.android.facebook2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum PhotoType {

    albums,

    // For photos of the User.
    tagged,

    // For photos the User has uploaded.
    uploaded,

    albumPhotos;

    /**
     * Filled once by the static block with each constant's name. The 2 is only the starting
     * capacity; the map grows to hold all four.
     */
    private static final Map<String,PhotoType> typesByName = new HashMap<String,PhotoType>(2);

    static {
        for (PhotoType type : EnumSet.allOf(PhotoType.class)) {
            typesByName.put(type.toString(), type);
        }
    }

    /**
     * Returns null for a name that matches no constant, including null.
     */
    public static PhotoType forName(String name) {
        return typesByName.get(name);
    }

}
