/*
 * Turns a push-message Bundle into a typed notification. fromBundle reads the message, numeric
 * type and type description, then picks a subclass by type and parses that type's JSON payload
 * with Gson. Base validity requires all four base fields to be non-null, and two subclasses add
 * checks on their room. The whole bundle is kept as extras.
 */
package com.jalravik.android.model.notification;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.Message;
import com.jalravik.android.model.Woo;

public class Notification {
    /**
     * Bundle keys whose string values hold JSON for the room, the chat message and the woo.
     */
    private static final String DATA_KEY_CHAT = "room";
    private static final String DATA_KEY_MESSAGE = "chatMessage";
    private static final String DATA_KEY_WOO = "woo";

    protected String mMessage;
    protected NotificationType mNotificationType;
    protected String mTypeDescription;
    protected final Bundle mExtras;

    public Notification(String message, NotificationType notificationType, String typeDescription, Bundle extras) {
        this.mMessage = message;
        this.mNotificationType = notificationType;
        this.mTypeDescription = typeDescription;

        this.mExtras = extras;
    }

    public static Notification fromBundle(Bundle bundle) {
        String message = bundle.getString("message");

        final NotificationType[] notificationTypeValues = NotificationType.values();
        // Stays null when the bundle has no "type" key, which leads to a plain Notification that
        // fails isValid.
        NotificationType notificationType = null;
        if (bundle.containsKey("type")) {
            // The "type" string is used as an index into values(), so declaration order must match
            // the numbers; for example "3" gives newMessage. A non-numeric string throws
            // NumberFormatException, and a number outside 0 to 6 throws
            // ArrayIndexOutOfBoundsException.
            final int notificationTypeInt = Integer.parseInt(bundle.getString("type"));
            notificationType = notificationTypeValues[notificationTypeInt];
        }

        String typeDescription = bundle.getString("typeDesc");

        Notification notification;
        if (notificationType == NotificationType.newMessage) {
            // Build a room and its last message
            Gson gson = new Gson();

            String roomJsonString = bundle.getString(Notification.DATA_KEY_CHAT);
            // Gson returns null for a null JSON string, so a missing room key gives a null room
            // and an invalid notification.
            Chatroom room = gson.fromJson(roomJsonString, Chatroom.class);

            String msgJsonString = bundle.getString(Notification.DATA_KEY_MESSAGE);
            // A missing message key gives a null last message, which isValid still accepts.
            Message lastMessage = gson.fromJson(msgJsonString, Message.class);

            notification = new NewMessageNotification(
                    message, notificationType, typeDescription, bundle, room, lastMessage
            );
        } else if (notificationType == NotificationType.newMatch) {
            // Build a room
            Gson gson = new Gson();

            String roomJsonString = bundle.getString(Notification.DATA_KEY_CHAT);
            Chatroom room = gson.fromJson(roomJsonString, Chatroom.class);

            notification = new NewMatchNotification(
                    message, notificationType, typeDescription, bundle, room
            );
        } else if (notificationType == NotificationType.newWoo) {
            // Build a woo
            String jsonString = bundle.getString(Notification.DATA_KEY_WOO);
            Woo woo = new Gson().fromJson(jsonString, Woo.class);
            notification = new NewWooNotification(
                    message, notificationType, typeDescription, bundle, woo
            );
        } else {
            // Covers the four remaining types and a missing type; only the base fields are checked
            // for these.
            notification = new Notification(
                    message, notificationType, typeDescription, bundle
            );
        }

        return notification;
    }

    public String getMessage() {
        return mMessage;
    }

    public NotificationType getNotificationType() {
        return mNotificationType;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public boolean isValid() {
        return mMessage != null &&
                mNotificationType != null &&
                mTypeDescription != null &&
                mExtras != null;
    }

    public enum NotificationType {
        @SerializedName("0") doublerRequest(0),
        @SerializedName("1") acceptedDoublerRequest(1),
        @SerializedName("2") newMatch(2),
        @SerializedName("3") newMessage(3),
        @SerializedName("4") newWoo(4),
        @SerializedName("5") referCreditApplied(5),
        @SerializedName("6") jointProfileCreated(6);

        /**
         * Equals the constant's position and its SerializedName, but fromBundle indexes by
         * position in values() rather than reading this field.
         */
        private final int value;

        NotificationType(int value) {
            this.value = value;
        }
    }
}
