/*
 * A notification carrying the chat room and last message of a new chat message; validity needs the
 * base fields and a room.
 */
package com.jalravik.android.model.notification;

import android.os.Bundle;

import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.Message;

public class NewMessageNotification extends Notification {

    private final Chatroom mRoom;
    private final Message mLastMessage;

    public NewMessageNotification(String message, Notification.NotificationType notificationType, String typeDescription, Bundle extras, Chatroom room, Message lastMessage) {
        super(message, notificationType, typeDescription, extras);

        this.mRoom = room;
        this.mLastMessage = lastMessage;
    }

    @Override
    public boolean isValid() {
        // Only the room's presence is checked, not roomIsValid, and a null last message is
        // accepted.
        return super.isValid() &&
                mRoom != null;
    }

    public Chatroom getRoom() {
        return mRoom;
    }

    public Message getLastMessage() {
        return mLastMessage;
    }
}
