/*
 * Keeps the message from a location update, though no getter exposes it.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;

public class SetUserLocationResponse {

    @SerializedName("message")
    private String mMessage;
}
