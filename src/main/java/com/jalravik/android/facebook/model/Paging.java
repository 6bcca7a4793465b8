/*
 * Gson target for a paging block; getAfter dereferences the nested Cursors, so it expects cursors
 * to have been present in the parsed JSON.
 */
package com.jalravik.android.facebook.model;

import com.google.gson.annotations.SerializedName;

public class Paging
{
    @SerializedName("cursors")
    private Cursors cursors;

    public Paging()
    {
    }

    public String getAfter()
    {
        return cursors.getAfter();
    }
}
