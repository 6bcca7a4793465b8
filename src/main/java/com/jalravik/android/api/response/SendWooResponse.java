/*
 * Holds the result of sending a woo: a top-level message plus credits and chatrooms nested under
 * data.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.Chatroom;

import java.io.Serializable;
import java.util.List;

public class SendWooResponse implements Serializable {

    @SerializedName("message")
    private String mMessage;

    @SerializedName("data")
    private Data mData;

    public String getMessage() {
        return mMessage;
    }

    /**
     * Both data getters delegate through mData, so they throw NullPointerException when the reply
     * has no data object, even if message is set.
     */
    public int getCredits() {
        return mData.getCredits();
    }

    public List<Chatroom> getChatrooms() {
        return mData.getChatrooms();
    }

    /**
     * Mirrors the nested data JSON object so that its two values can be read through the outer
     * getters.
     */
    private class Data {

        @SerializedName("credits")
        private int mCredits;

        @SerializedName("chatrooms")
        private List<Chatroom> mChatrooms;

        final int getCredits() {
            return mCredits;
        }

        final List<Chatroom> getChatrooms() {
            return mChatrooms;
        }
    }
}
