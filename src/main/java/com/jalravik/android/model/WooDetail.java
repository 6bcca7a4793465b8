/*
 * Details of a woo: its pair, its doubler, a chat room id and a dislike flag.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WooDetail implements Serializable {
  @SerializedName("pair")
  private List<User> mPair;

  @SerializedName("userDisliked")
  private int mUserDisliked;

  @SerializedName("doubler")
  private User mDoubler;

  @SerializedName("chatroomId")
  private long mChatRoomId;

  public List<User> getPair() {
    return mPair;
  }

  /**
   * True only when the stored value is exactly 1, so 0 or 2 give false.
   */
  public boolean getUserDisliked() {
    return mUserDisliked == 1;
  }

  public User getDoubler() {
    return mDoubler;
  }

  public long getChatRoomId() {
    return mChatRoomId;
  }

}
