/*
 * A User with the extra time they were doubled, read from the doubledAt key.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

public class Doubler extends User {

  @SerializedName("doubledAt")
  private String mDoubledAt;

  public String getDoubledAt() {
    return mDoubledAt;
  }
}
