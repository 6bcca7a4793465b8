/*
 * Package-private holder for a picture's url string, read through PictureData.getUrl.
 */
package com.jalravik.android.facebook.model;

import com.google.gson.annotations.SerializedName;

class PictureUrl
{
    @SerializedName("url")
    private String url;

    public String getUrl()
    {
        return url;
    }
}
