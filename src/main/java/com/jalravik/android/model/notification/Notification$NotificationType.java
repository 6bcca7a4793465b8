package com.jalravik.android.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Declaration order must match the numbers, since fromBundle indexes values() by the pushed type.
 */
public enum Notification$NotificationType {
    @SerializedName("0") doublerRequest(0),
    @SerializedName("1") acceptedDoublerRequest(1),
    @SerializedName("2") newMatch(2),
    @SerializedName("3") newMessage(3),
    @SerializedName("4") newWoo(4),
    @SerializedName("5") referCreditApplied(5),
    @SerializedName("6") jointProfileCreated(6);

    private final int value;

    Notification$NotificationType(int value) {
        this.value = value;
    }
}
