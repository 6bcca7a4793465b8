/*
 * Wraps a ChatRoomView as a RecyclerView holder. Each bind call forwards its value to the view and
 * also keeps a copy. A tap on the row hands those copies to the RoomClickListener. Because the
 * view reads the stored creation date when a room has no last message, bindCreatedAt should run
 * before bindLastMessage.
 */
package com.jalravik.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.User;

import java.util.List;

public class ChatRoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ChatRoomView roomView;
    private final RoomClickListener listener;
    /**
     * Only set through bindUser; it is never shown in the view, only passed on at click time.
     */
    private User user;
    private Long roomId;
    private List<User> users;
    private Chatroom.LastMessage lastMessage;
    private String createdAt;
    private int unreadCount;

    public ChatRoomViewHolder(ChatRoomView roomView, RoomClickListener listener) {
        super(roomView);
        this.roomView = roomView;
        this.listener = listener;

        // The whole row is the click target.
        this.roomView.setOnClickListener(this);
    }

    public void bindUser(User user) {
        this.user = user;
    }

    public void bindRoomId(Long roomId) {
        this.roomId = roomId;
        roomView.setRoomId(roomId);
    }

    public void bindUsers(List<User> users) {
        this.users = users;
        roomView.setPair(users);
    }

    public void bindLastMessage(Chatroom.LastMessage lastMessage) {
        this.lastMessage = lastMessage;
        roomView.setLastMessage(this.lastMessage);
    }

    public void bindUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        roomView.setUnreadCount(unreadCount);
    }

    public void bindCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        roomView.setCreatedAt(createdAt);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // createdAt fills the listener's parameter named limit, and unreadCount fills
            // messageCount. Fields never bound pass as null or 0.
            listener.onRoomClick(roomId, users, user, createdAt, unreadCount);
        }
    }
}
