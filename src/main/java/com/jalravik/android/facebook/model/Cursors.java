/*
 * Gson target for a cursors object, exposing the after value that Paging reads.
 */
package com.jalravik.android.facebook.model;

import com.google.gson.annotations.SerializedName;

public class Cursors
{
    @SerializedName("after")
    String after;

    public String getAfter()
    {
        return after;
    }
}
