/*
 * Gson target for a list response of GraphUser entries under data; the list stays null when the
 * JSON has no data field.
 */
package com.jalravik.android.facebook.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.facebook.model.GraphUser;

import java.util.List;

public class UserListResponse
{
    @SerializedName("data")
    private List<GraphUser> data;

    public UserListResponse()
    {
    }

    public List<GraphUser> getData()
    {
        return data;
    }
}
