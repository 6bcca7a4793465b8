/*
 * One page of albums parsed by Gson: the data list plus a paging block, from which getNextCursor
 * takes the after cursor for requesting the following page.
 */
package com.jalravik.android.facebook.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.facebook.model.Album;
import com.jalravik.android.facebook.model.Paging;

import java.util.List;

public class AlbumResponse
{
    @SerializedName("data")
    private List<Album> data;
    @SerializedName("paging")
    private Paging paging;

    public AlbumResponse()
    {
    }

    public List<Album> getData()
    {
        return data;
    }

    public String getNextCursor()
    {
        // Returns null when the JSON carried no paging block at all.
        return (paging != null) ? paging.getAfter() : null;
    }
}
