/*
 * Holds a MessageView for RecyclerView and forwards each bind call to the setter of the same name.
 * bindMessageType must be called before the profile image can safely be tapped.
 */
package com.jalravik.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    private final MessageView messageView;

    public MessageViewHolder(View itemView) {
        super(itemView);
        // The cast requires the item view to be a MessageView; any other view throws
        // ClassCastException here.
        this.messageView = (MessageView) itemView;
    }

    public void bindMessageId(long id) {
        this.messageView.setMessageId(id);
    }

    public void bindAuthorName(String authorName) {
        this.messageView.setAuthorName(authorName);
    }

    public void bindMessageText(String messageText) {
        this.messageView.setMessageText(messageText);
    }

    public void bindMessageType(MessageType messageType) {
        this.messageView.setMessageType(messageType);
    }

    public void bindCreatedAt(String createdAt) {
        this.messageView.setCreatedAt(createdAt);
    }

    public void bindProfilePictureUrl(String profilePictureUrl) {
        this.messageView.setProfilePictureUrl(profilePictureUrl);
    }
}
