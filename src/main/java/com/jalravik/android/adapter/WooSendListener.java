package com.jalravik.android.adapter;

import com.jalravik.android.model.User;

/**
 * Sends woos for a pair of users
 */
public interface WooSendListener {
    /**
     * Called with both users of a pair and the id of their card.
     */
    public void sendWoo(User userOne, User userTwo, int cardId);
}
