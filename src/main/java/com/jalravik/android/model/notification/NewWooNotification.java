/*
 * A notification carrying the woo parsed from the push data; it keeps the base validity rule, so a
 * null woo still passes isValid.
 */
package com.jalravik.android.model.notification;

import android.os.Bundle;

import com.jalravik.android.model.Woo;

public class NewWooNotification extends Notification {

    private final Woo mWoo;

    public NewWooNotification(String message, Notification.NotificationType notificationType, String typeDescription, Bundle extras, Woo woo) {
        super(message, notificationType, typeDescription, extras);

        this.mWoo = woo;
    }

    public Woo getWoo() {
        return mWoo;
    }
}
