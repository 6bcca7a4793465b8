/*
 * Holds the single WooDetail read from the data key of the woo detail endpoint's response.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.WooDetail;

import java.io.Serializable;

public class GetWooDetailResponse implements Serializable {

    @SerializedName("data")
    private WooDetail mWooDetail;

    public WooDetail getWooDetail() {
        return mWooDetail;
    }
}
