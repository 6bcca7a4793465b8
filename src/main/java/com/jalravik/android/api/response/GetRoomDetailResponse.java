/*
 * Holds the Chatroom read from the room detail reply's data key; getDoublerMatch returns that
 * Chatroom.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.Chatroom;

import java.io.Serializable;

public class GetRoomDetailResponse implements Serializable {

    @SerializedName("data")
    private Chatroom mChatroom;

    public Chatroom getDoublerMatch() {
        return mChatroom;
    }
}
