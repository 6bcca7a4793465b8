/*
 * Holds the updated User returned under the user key after a profile photo upload.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.User;

import java.io.Serializable;

public class SetUserProfilePhotoResponse implements Serializable {

    @SerializedName("user")
    private User mUser;

    public User getUser() {
        return mUser;
    }
}
