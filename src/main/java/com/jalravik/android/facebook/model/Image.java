/*
 * Gson target for one image, holding its source string as given in the JSON.
 */
package com.jalravik.android.facebook.model;

import com.google.gson.annotations.SerializedName;

public class Image
{
    @SerializedName("source")
    private String source;

    public String getSource()
    {
        return source;
    }
}
