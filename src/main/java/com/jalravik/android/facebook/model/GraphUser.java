/*
 * Gson target for a user entry: numeric id, name and a nested PictureData whose URL is reached by
 * getPicture().getUrl(). Fields missing from the JSON stay null or 0.
 */
package com.jalravik.android.facebook.model;

import com.google.gson.annotations.SerializedName;

public class GraphUser
{
    @SerializedName("picture")
    private PictureData picture;
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private long id;

    public PictureData getPicture()
    {
        return picture;
    }

    public String getName()
    {
        return name;
    }

    public long getId()
    {
        return id;
    }
}
