/*
 * Reports whether liking pairs created chats and lists the resulting chatrooms.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.Chatroom;

import java.io.Serializable;
import java.util.List;

public class LikePairResponse implements Serializable {

    @SerializedName("chatCreated")
    private int mChatCreated;

    @SerializedName("chats")
    private List<Chatroom> mChats;

    /**
     * Treats any nonzero chatCreated as true, so 1 or 2 gives true; 0 or a missing key gives
     * false.
     */
    public boolean chatCreated() {
        return mChatCreated != 0;
    }

    public List<Chatroom> getMatches() {
        return mChats;
    }
}
