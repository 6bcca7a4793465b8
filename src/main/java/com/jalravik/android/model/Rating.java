/*
 * Holds a rating number and optional feedback text, both mapped to JSON keys.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rating implements Serializable {
  @SerializedName("rating")
  private int mRating;

  @SerializedName("feedback")
  private String mFeedback;

  /**
   * Sets only the rating; feedback stays null until setFeedback is called.
   */
  public Rating(int mRating) {
    this.mRating = mRating;
  }

  public int getRating() {
    return mRating;
  }

  public void setRating(int mRating) {
    this.mRating = mRating;
  }

  public String getFeedback() {
    return mFeedback;
  }

  public void setFeedback(String mFeedback) {
    this.mFeedback = mFeedback;
  }
}
