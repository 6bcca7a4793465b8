/*
 * Wraps the nested data object of a picture; getUrl expects data to have been present.
 */
package com.jalravik.android.facebook.model;

import com.google.gson.annotations.SerializedName;

public class PictureData
{
    @SerializedName("data")
    private PictureUrl data;

    public String getUrl()
    {
        return data.getUrl();
    }
}
