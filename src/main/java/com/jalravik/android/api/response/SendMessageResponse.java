/*
 * Echoes a sent message as the server stored it: its id, author, text and creation time. createdAt
 * stays a raw string, and nothing here parses it into a date.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;

public class SendMessageResponse {

    @SerializedName("id")
    private long mId;

    @SerializedName("author")
    private String mAuthor;

    @SerializedName("text")
    private String mText;

    @SerializedName("createdAt")
    private String mCreatedAt;

    public long getId() {
        return mId;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getText() {
        return mText;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }
}
