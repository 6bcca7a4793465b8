/*
 * Holds the status text and user id from a login reply; a missing userId reads as 0.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("status")
    private String mStatus;

    @SerializedName("userId")
    private long mUserId;

    public String getStatus() {
        return mStatus;
    }

    public long getUserId() {
        return mUserId;
    }
}
