/*
 * Records a notification toggle in SettingsFragment.settings. It replaces any entry of the same
 * type with a new UserNotification that holds the selected value.
 */
package com.jalravik.android.fragment;

import com.jalravik.android.dialog.NotificationTypeListener;
import com.jalravik.android.model.UserNotification;
import com.jalravik.android.model.notification.Notification;

import java.util.ArrayList;

class NotificationToggleListener implements NotificationTypeListener {

  final SettingsFragment fragment;

  NotificationToggleListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onNotificationChanged(Notification.NotificationType type, int isSelected) {
    // Nothing is recorded when ensureSettingsLoaded returns false.
    if (!fragment.ensureSettingsLoaded()) return;
    // A null list is replaced with an empty one, so the loop and the add below can work.
    if (null == fragment.settings.getNotifications()) {
      fragment.settings.setNotifications(new ArrayList<UserNotification>());
    }
    int toRemove = -1;
    // The loop keeps the last matching index: matches at 1 and 3 remove only index 3.
    for (int i = 0; i < fragment.settings.getNotifications().size(); i++) {
      if (fragment.settings.getNotifications().get(i).getType().equals(type)) {
        toRemove = i;
      }
    }
    if (toRemove > -1) fragment.settings.getNotifications().remove(toRemove);
    fragment.settings.getNotifications().add(new UserNotification(type, isSelected));
  }
}
