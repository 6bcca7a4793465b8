/*
 * Lists pair chat rooms using five parallel lists: room ids, pairs, last messages, unread counts
 * and names. Each list holds one entry per row at the same index. addPair is the only way rows are
 * added, and a bind reads all five lists at the row's index, together with the same current user.
 */
package com.jalravik.android.adapter;

import android.support.v7.widget.eh;
import android.view.ViewGroup;

import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.Pair;
import com.jalravik.android.model.User;
import com.jalravik.android.view.ChatRoomView;
import com.jalravik.android.view.ChatRoomViewHolder;
import com.jalravik.android.view.RoomClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs list adapter
 */
public class PairAdapter extends eh<ChatRoomViewHolder> {

    private List<Long> roomIds;
    private List<Pair> pairs;
    private List<Chatroom.LastMessage> lastMessages;
    private List<Integer> unreadCounts;
    private List<String> names;

    private final RoomClickListener listener;
    private final User currentUser;

    public PairAdapter(RoomClickListener listener, User currentUser) {
        super();

        this.listener = listener;
        this.currentUser = currentUser;
        roomIds = new ArrayList<Long>();
        pairs = new ArrayList<Pair>();
        lastMessages = new ArrayList<Chatroom.LastMessage>();
        unreadCounts = new ArrayList<Integer>();
        names = new ArrayList<String>();
    }

    @Override
    public ChatRoomViewHolder b(ViewGroup viewGroup, int i) {
        return new ChatRoomViewHolder(new ChatRoomView(viewGroup.getContext()), listener);
    }

    @Override
    public void a(ChatRoomViewHolder chatRoomViewHolder, int i) {
        chatRoomViewHolder.bindUser(currentUser);
        chatRoomViewHolder.bindRoomId(roomIds.get(i));
        chatRoomViewHolder.bindUsers(pairs.get(i));
        // The row's name string is passed to bindCreatedAt.
        chatRoomViewHolder.bindCreatedAt(names.get(i));
        chatRoomViewHolder.bindLastMessage(lastMessages.get(i));
        chatRoomViewHolder.bindUnreadCount(unreadCounts.get(i));
    }

    @Override
    public int a() {
        return pairs.size();
    }

    public void addPair(long roomId, Pair pair, Chatroom.LastMessage lastMessage, int unreadMessages, String name) {
        // A room id that is already held is skipped, so repeated calls for one room add only one
        // row. Autoboxing lets contains compare the long with the stored Long values.
        if(!roomIds.contains(roomId)) {
            roomIds.add(roomId);
            pairs.add(pair);
            lastMessages.add(lastMessage);
            unreadCounts.add(unreadMessages);
            names.add(name);

            // The new row is the last one: with two rooms held, the third gets index 2.
            d(roomIds.size() - 1);
        }
    }
}
