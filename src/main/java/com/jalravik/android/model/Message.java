/*
 * A chat message exchanged as JSON through Gson, with an id, author id, text and creation time; it
 * has no setters.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {
  @SerializedName("id")
  private long mId;

  @SerializedName("text")
  private String mText;

  @SerializedName("createdAt")
  private String mCreatedAt;

  /**
   * The author is a numeric id here, unlike the string author of Chatroom.LastMessage.
   */
  @SerializedName("author")
  private long mAuthor;

  public Message(long id, long author, String text, String createdAt) {
    mId = id;
    mAuthor = author;
    mText = text;
    mCreatedAt = createdAt;
  }

  public long getId() {
    return mId;
  }

  public long getAuthor() {
    return mAuthor;
  }

  public String getText() {
    return mText;
  }

  public String getCreatedAt() {
    return mCreatedAt;
  }
}
