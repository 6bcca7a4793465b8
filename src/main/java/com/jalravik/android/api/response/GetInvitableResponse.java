/*
 * Groups the users returned by getInvitableUsers into three lists read from the friends, doublers
 * and requests keys. Any key missing from the JSON leaves its getter returning null, so callers
 * must check each list separately.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.InvitableUser;

import java.util.List;

public class GetInvitableResponse {

    @SerializedName("friends")
    private List<InvitableUser> mFriends;

    @SerializedName("doublers")
    private List<InvitableUser> mDoublers;

    @SerializedName("requests")
    private List<InvitableUser> mRequests;

    public List<InvitableUser> getFriends() {
        return mFriends;
    }

    public List<InvitableUser> getDoublers() {
        return mDoublers;
    }

    public List<InvitableUser> getRequests() {
        return mRequests;
    }
}
