/*
 * Carries a user id and a list of users for serialization under the userId and pair keys; it has
 * no getters.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PairReport implements Serializable {

  @SerializedName("userId")
  private long mUserId;

  @SerializedName("pair")
  private List<User> mPair;

  public PairReport(long userId, List<User> pair) {
    mUserId = userId;
    mPair = pair;
  }

}
