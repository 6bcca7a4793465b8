/*
 * ViewHolder for an AlsoLikedView row that remembers the values bound to it and hands them to a
 * ChatroomListener when the row is clicked.
 */
package com.jalravik.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalravik.android.model.AlsoLikedPair;
import com.jalravik.android.model.Pair;
import com.jalravik.android.model.User;

public class ChatroomView extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AlsoLikedView itemView;
    private final ChatroomListener listener;
    private long chatroomId;
    private Pair pair;
    private User user;
    private String tag;
    private AlsoLikedPair likedPair;

    public ChatroomView(final View itemView, final ChatroomListener listener) {
        super(itemView);
        // The item view must be an AlsoLikedView, or this cast throws ClassCastException.
        this.itemView = ((AlsoLikedView) itemView);
        this.listener = listener;


        this.itemView.setOnClickListener(this);
    }


    public void bindAlsoLikedPair(AlsoLikedPair likedPair) {
        this.likedPair = likedPair;
        // Only this bind call changes what the row shows; the other bind methods just store values
        // for the click callback.
        this.itemView.setPair(likedPair);
    }

    public void bindRoomId(long chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void bindPair(Pair pair) {
        this.pair = pair;
    }

    public void bindDoubler(User user) {
        this.user = user;
    }

    public void bindCreatedAt(String tag) {
        this.tag = tag;
    }

    // <editor-fold desc="View.OnClickListener">

    @Override
    public void onClick(View v) {
        // Values that were never bound arrive as 0 or null, and no call is made when there is no
        // listener.
        if (v == this.itemView && this.listener != null) {
            this.listener.onItemClick(this.chatroomId, this.pair, this.user, this.tag);
        }
    }

    // </editor-fold>

}
