/*
 * Callback contract for a user-data load: it reports either the two users and related values, or a
 * bare failure.
 */
package com.jalravik.android.broadcast;

import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.User;

import java.util.List;

public interface UserDataListener {
    void onUserDataLoaded(User userOne, User userTwo, int wooBalance, List<Chatroom> chatrooms, boolean twoOrMoreDoublers,
                          int cardId);

    void onUserDataFailed();
}
