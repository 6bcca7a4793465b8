/*
 * A notification carrying the chat room of a new match. It is valid only when the base fields are
 * present and the room exists and passes its own roomIsValid check.
 */
package com.jalravik.android.model.notification;

import android.os.Bundle;

import com.jalravik.android.model.Chatroom;

public class NewMatchNotification extends Notification {

    private final Chatroom mRoom;

    public NewMatchNotification(String message, Notification.NotificationType notificationType, String typeDescription, Bundle extras, Chatroom room) {
        super(message, notificationType, typeDescription, extras);
        this.mRoom = room;
    }

    public Chatroom getRoom() {
        return mRoom;
    }

    @Override
    public boolean isValid() {
        // The null check runs before roomIsValid, so a missing room yields false instead of a
        // NullPointerException.
        return super.isValid() &&
                mRoom != null &&
                mRoom.roomIsValid();
    }
}
