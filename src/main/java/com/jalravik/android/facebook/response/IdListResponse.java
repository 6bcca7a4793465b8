/*
 * Gson target for a list response whose data entries carry only ids; data stays null when the JSON
 * has no data field.
 */
package com.jalravik.android.facebook.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.facebook.model.GraphId;

import java.util.List;

public class IdListResponse
{
    @SerializedName("data")
    private List<GraphId> data;

    public IdListResponse()
    {
    }

    public List<GraphId> getData()
    {
        return data;
    }
}
