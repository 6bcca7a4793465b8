/*
 * Holds search preferences and the user's own gender for JSON exchange. Genders are stored as ints
 * and returned as Gender through Gender.fromInt, which turns unknown numbers into Nondescript. The
 * notifications list stays null until it is set or read from JSON.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.User.Gender;

import java.io.Serializable;
import java.util.ArrayList;

public class UserSettings implements Serializable {
  @SerializedName("searchAgeFrom")
  private int mSearchAgeFrom;

  @SerializedName("searchAgeTo")
  private int mSearchAgeTo;

  @SerializedName("searchGender")
  private int mSearchGender;

  @SerializedName("userGender")
  private int mUserGender;

  @SerializedName("gender")
  private int mGender;

  @SerializedName("searchDistance")
  private int mSearchDistance;

  /**
   * Kept as a raw int and returned unchanged by getDiscovery.
   */
  @SerializedName("discovery")
  private int mDiscovery;

  @SerializedName("notifications")
  private ArrayList<UserNotification> mNotifications;

  public User.Gender getUserGender() {
    return Gender.fromInt(mUserGender);
  }

  public User.Gender getSearchGender() {
    return Gender.fromInt(mSearchGender);
  }

  public int getSearchAgeFrom() {
    return mSearchAgeFrom;
  }

  public int getSearchAgeTo() {
    return mSearchAgeTo;
  }

  public int getSearchDistance() {
    return mSearchDistance;
  }

  public void setSearchDistance(int searchDistance) {
    mSearchDistance = searchDistance;
  }

  public Gender getGender() {
    return Gender.fromInt(mGender);
  }

  public int getDiscovery() {
    return mDiscovery;
  }

  /**
   * Writes both gender fields, so getGender and getUserGender agree afterwards; they can differ
   * when JSON supplies different values.
   */
  public void setGender(Gender gender) {
    mUserGender = gender.value;
    mGender = gender.value;
  }

  public void setSearchGender(Gender gender) {
    mSearchGender = gender.value;
  }

  /**
   * Stored as given; nothing here keeps from at or below to.
   */
  public void setSearchAgeFrom(int searchAgeFrom) {
    mSearchAgeFrom = searchAgeFrom;
  }

  public void setSearchAgeTo(int searchAgeTo) {
    mSearchAgeTo = searchAgeTo;
  }

  public ArrayList<UserNotification> getNotifications() {
    return mNotifications;
  }

  public void setNotifications(
      ArrayList<UserNotification> notifications) {
    mNotifications = notifications;
  }
}
