/*
 * Holds a woo read from JSON: its id, creation time, the doubler and the pair. The pair is
 * returned as a plain list, not wrapped in Pair.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Woo implements Serializable {
  @SerializedName("id")
  private long mId;

  @SerializedName("createdAt")
  private String mCreatedAt;

  @SerializedName("doubler")
  private User mDoubler;

  public String getCreatedAt() {
    return mCreatedAt;
  }

  public User getDoubler() {
    return mDoubler;
  }

  public long getId() {
    return mId;
  }

  public List<User> getPair() {
    return mPair;
  }

  @SerializedName("pair")
  private List<User> mPair;

}
