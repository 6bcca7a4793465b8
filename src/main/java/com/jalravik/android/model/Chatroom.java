/*
 * Models a chat room read from JSON through Gson field mappings, with its pair users, its doubler,
 * message counts and a nested last message. Users arrive as JSON arrays, and getDoubler and
 * getPair turn them into a single User and a Pair. roomIsValid checks the sizes of both lists.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Chatroom implements Serializable {

  @SerializedName("id")
  private long mRoomId;

  @SerializedName("createdAt")
  private String mCreatedAt;

  @SerializedName("doubler")
  private List<User> mDoubler;

  @SerializedName("totalCount")
  private int mTotalCount;

  @SerializedName("unreadCount")
  private int mUnreadCount;

  public long getRoomId() {
    return mRoomId;
  }

  public String getCreatedAt() {
    return mCreatedAt;
  }

  /**
   * Returns the first doubler, or null when the list is empty.
   */
  public User getDoubler() {
    return mDoubler.size() > 0 ? mDoubler.get(0) : null;
  }

  /**
   * Builds a new Pair on each call by copying the pair users in list order, so the first user read
   * from JSON is index 0.
   */
  public Pair getPair() {
    final Pair pair = new Pair();
    for (User user : mPairsUsers) {
      pair.add(user);
    }
    return pair;
  }

  @SerializedName("pairs")
  private List<User> mPairsUsers;

  public int getTotalCount() {
    return mTotalCount;
  }

  public int getUnreadCount() {
    return mUnreadCount;
  }

  @SerializedName("lastMessage")
  private LastMessage mLastMessage;

  public LastMessage getLastMessage() {
    return mLastMessage;
  }

  /**
   * True only for exactly two pair users and exactly one doubler; for example, three pair users
   * give false.
   */
  public boolean roomIsValid() {
    return mPairsUsers.size() == 2 && mDoubler.size() == 1;
  }

  /**
   * Filled from the nested lastMessage object; unlike Message, its author is a string.
   */
  public static class LastMessage implements Serializable {
    public LastMessage(Chatroom chatroom) {
      this.chatroom = chatroom;
    }

    private final Chatroom chatroom;
    @SerializedName("text")
    String mText;

    public String getText() {
      return mText;
    }

    public String getCreatedAt() {
      return mCreatedAt;
    }

    public String getAuthor() {
      return mAuthor;
    }

    @SerializedName("createdAt")
    String mCreatedAt;

    @SerializedName("author")
    String mAuthor;
  }

}
