/*
 * Wraps the list of Woo entries under data, from the user woos endpoint; it is null when data is
 * absent.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.Woo;

import java.io.Serializable;
import java.util.List;

public class GetUserWoosResponse implements Serializable {

    @SerializedName("data")
    private List<Woo> mWoos;

    public List<Woo> getWoos() {
        return mWoos;
    }
}
