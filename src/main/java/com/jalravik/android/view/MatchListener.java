package com.jalravik.android.view;

import com.jalravik.android.model.User;

/**
 * Told when liking a pair makes a match.
 */
public interface MatchListener {

    void onMatch(User user, User otherUser, int cardId);

}
