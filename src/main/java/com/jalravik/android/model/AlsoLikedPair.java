/*
 * Holds names and photo strings for two users as a plain value object, set once by the constructor
 * and read through getters; the fields are also public, so code can change them directly.
 */
package com.jalravik.android.model;

public class AlsoLikedPair {

  public String mFirstUserName;
  public String mSecondUserName;
  public String mFirstUserPhoto;
  public String mSecondUserPhoto;

  public AlsoLikedPair(
      String firstUserName, String secondUserName, String firstUserPhoto, String secondUserPhoto) {
    mFirstUserName = firstUserName;
    mSecondUserName = secondUserName;
    mFirstUserPhoto = firstUserPhoto;
    mSecondUserPhoto = secondUserPhoto;
  }

  public String getFirstUserName() {
    return mFirstUserName;
  }

  public String getSecondUserName() {
    return mSecondUserName;
  }

  public String getFirstUserPhoto() {
    return mFirstUserPhoto;
  }

  public String getSecondUserPhoto() {
    return mSecondUserPhoto;
  }

}
