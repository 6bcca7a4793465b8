package com.jalravik.android.view;

import com.jalravik.android.model.User;

/**
 * Told to go on with a woo to a card's pair once the woo instruction is accepted.
 */
public interface MatchListener {

    void onMatch(User user, User otherUser, int cardId);

}
