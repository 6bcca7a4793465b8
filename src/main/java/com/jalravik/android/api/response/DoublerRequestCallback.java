/*
 * Carries the message string returned when a doubler request is accepted or declined.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;

public class DoublerRequestCallback {

    @SerializedName("message")
    private String mMessage;

    public String getMessage() {
        return mMessage;
    }
}
