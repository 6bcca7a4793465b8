/*
 * Holds the two users of a like, each read from its own JSON key, with getters only.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Like implements Serializable {
  @SerializedName("firstUser")
  private User mFirstUser;

  @SerializedName("secondUser")
  private User mSecondUser;

  public User getFirstUser() {
    return mFirstUser;
  }

  public User getSecondUser() {
    return mSecondUser;
  }

}
