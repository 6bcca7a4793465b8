/*
 * Holds the User object that the response carries under its user key.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.User;

public class GetUserResponse {

    @SerializedName("user")
    private User mUser;

    public User getUser() {
        return mUser;
    }
}
