/*
 * Gson target for one album entry: numeric id, a picture string and a list of Image objects. A
 * field absent from the JSON keeps its default, null or 0.
 */
package com.jalravik.android.facebook.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Album
{
    @SerializedName("images")
    private List<Image> images;

    @SerializedName("id")
    private long id;
    @SerializedName("picture")
    private String picture;

    public Album()
    {
    }

    public List<Image> getImages()
    {
        return images;
    }

    public long getId()
    {
        return id;
    }

    public String getPicture()
    {
        return picture;
    }

}
