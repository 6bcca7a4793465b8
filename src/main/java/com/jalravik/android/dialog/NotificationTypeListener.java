/*
 * Reports a changed notification type along with the id of the CheckedTextView involved.
 */
package com.jalravik.android.dialog;

import com.jalravik.android.model.notification.Notification;

public interface NotificationTypeListener {

    void onNotificationChanged(Notification.NotificationType type, int checkedTextViewId);
}
