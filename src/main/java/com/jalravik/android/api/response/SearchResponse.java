/*
 * Holds one search page: the found count, the matched users and the action cards. The fields are
 * package-private.
 */
package com.jalravik.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.jalravik.android.model.User;
import com.jalravik.android.model.card.ActionCard;

import java.util.List;

public class SearchResponse {

    @SerializedName("found")
    int mNumberFound;

    @SerializedName("pairs")
    List<User> mPairs;

    @SerializedName("cards")
    List<ActionCard> mActions;

    public int getNumberFound() {
        return mNumberFound;
    }

    public List<User> getPairs() {
        return mPairs;
    }

    public List<ActionCard> getActions() {
        return mActions;
    }

    /**
     * Lets callers replace the parsed card list after deserialization.
     */
    public void setActions(List<ActionCard> actions) {
        mActions = actions;
    }
}
