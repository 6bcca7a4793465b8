package com.jalravik.android.model.card;

import com.google.gson.annotations.SerializedName;

/**
 * The serialized names make Gson read "0" and "1" as pair and invite.
 */
public enum Card$Type {
    @SerializedName("0") pair(0),
    @SerializedName("1") invite(1);

    public final int value;

    Card$Type(int value) {
        this.value = value;
    }

    /**
     * Any value other than 1, including unknown ones, falls back to pair.
     */
    public static Card$Type fromInt(int value) {
        Card$Type returnType;
        switch (value) {
            case 1:
                returnType = invite;
                break;
            default:
                returnType = pair;
        }
        return returnType;
    }
}
