/*
 * Holds the single message string that several write and delete endpoints return.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;

public class SimpleMessageResponse {

    @SerializedName("message")
    private String mMessage;

    public String getMessage() {
        return mMessage;
    }
}
