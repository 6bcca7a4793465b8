/*
 * Abstract base for feed cards: each card gets a random id in its constructor and a type that
 * subclasses set. Type maps to the JSON strings "0" and "1".
 */
package com.jalravik.android.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.Random;

public abstract class Card {
    @SerializedName("id")
    protected int mId;

    @SerializedName("type")
    protected Type mType;

    private final int RANDOM_RANGE = 1234567;

    public Card() {
        // Ids fall between 0 and 1234566, so two cards can draw the same id; a JSON "id" value
        // overwrites this one after construction.
        mId = new Random().nextInt(RANDOM_RANGE);
    }

    public Type getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }

    public enum Type {
        @SerializedName("0") pair(0),
        @SerializedName("1") invite(1);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Any value other than 1, including 0 and unknown numbers, yields pair.
         */
        public static Type fromInt(int value) {
            Type returnType;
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
}
