/*
 * A notification setting for one type, with a suspension value where zero means not suspended.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.notification.Notification.NotificationType;

import java.io.Serializable;

public class UserNotification implements Serializable {
  @SerializedName("type")
  private NotificationType mType;

  @SerializedName("suspended")
  private int mSuspended;

  public UserNotification(NotificationType type, int suspended) {
    mType = type;
    mSuspended = suspended;
  }

  public NotificationType getType() {
    return mType;
  }

  /**
   * Any non-zero value counts as suspended, negative values included.
   */
  public boolean isSuspended() {
    return mSuspended != 0;
  }

  /**
   * Passing 0 lifts the suspension.
   */
  public void setSuspensionTime(int mSuspended) {
    this.mSuspended = mSuspended;
  }
}
