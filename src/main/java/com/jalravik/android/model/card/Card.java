package com.jalravik.android.model.card;

import com.google.gson.annotations.SerializedName;

import java.util.Random;

/**
 * Base for feed cards.
 */
public abstract class Card {
    @SerializedName("id")
    protected int mId;

    @SerializedName("type")
    protected Card$Type mType;

    private final int RANDOM_RANGE = 1234567;

    /**
     * Ids are random in [0, 1234567), so two cards can share one; Gson-read cards may have it
     * replaced by the "id" field.
     */
    public Card() {
        mId = new Random().nextInt(RANDOM_RANGE);
    }

    public Card$Type getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }
}
