/*
 * Receives a tapped chat room's id, users, user, creation string and unread count.
 */
package com.jalravik.android.view;

import com.jalravik.android.model.User;

import java.util.List;

public interface RoomClickListener {
    void onRoomClick(Long roomId, List<User> users, User user, String limit, int messageCount);
}
