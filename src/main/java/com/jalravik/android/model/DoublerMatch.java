/*
 * Links one doubler with its chat rooms as read from JSON.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DoublerMatch implements Serializable {

  @SerializedName("doubler")
  private List<User> mDoubler;

  public User getDoubler() {
    // Yields null when the list is absent or empty, otherwise its first element.
    return mDoubler != null && mDoubler.size() > 0 ? mDoubler.get(0) : null;
  }

  @SerializedName("chatrooms")
  private List<Chatroom> mChatRooms;

  public List<Chatroom> getChatrooms() {
    return mChatRooms;
  }

}
