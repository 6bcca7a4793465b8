/*
 * Gson target for a Graph entry that carries only a numeric id.
 */
package com.jalravik.android.facebook.model;

import com.google.gson.annotations.SerializedName;

public class GraphId
{
    @SerializedName("id")
    private long id;

    public long getId()
    {
        return id;
    }
}
