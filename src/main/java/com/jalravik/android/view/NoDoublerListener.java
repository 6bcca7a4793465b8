/*
 * Callback receiving a list of chatrooms after they are loaded.
 */
package com.jalravik.android.view;

import com.jalravik.android.model.Chatroom;

import java.util.List;

public interface NoDoublerListener {

    void onChatroomsLoaded(List<Chatroom> chatrooms);

}
