/*
 * Wraps a user as a card whose type is pair, with its id set randomly by Card.
 */
package com.jalravik.android.model.card;

import com.jalravik.android.model.User;

public class UserCard extends Card {
    private final User mUser;

    public UserCard(User user) {
        this.mUser = user;
        this.mType = Card.Type.pair;
    }

    public User getUser() {
        return mUser;
    }
}
