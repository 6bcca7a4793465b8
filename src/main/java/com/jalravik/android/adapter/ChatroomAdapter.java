package com.jalravik.android.adapter;

import android.support.v7.widget.eh;
import android.view.ViewGroup;

import com.jalravik.android.model.AlsoLikedPair;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.AlsoLikedView;
import com.jalravik.android.view.ChatroomListener;
import com.jalravik.android.view.ChatroomView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chatroom List Adapter
 */
public class ChatroomAdapter extends eh<ChatroomView> {

    /**
     * Each chatroom needs a doubler, since binding reads its name and picture.
     */
    private ArrayList<Chatroom> chatrooms;
    private final ChatroomListener listener;

    public ChatroomAdapter(ChatroomListener listener) {
        super();
        this.chatrooms = new ArrayList<Chatroom>();
        this.listener = listener;
    }

    @Override
    public ChatroomView b(ViewGroup viewGroup, int viewType) {
        return new ChatroomView(new AlsoLikedView(viewGroup.getContext()), listener);
    }

    @Override
    public void a(ChatroomView viewHolder, int position) {
        // Pairs the signed-in user's name and photo with the doubler's.
        AlsoLikedPair pair = new AlsoLikedPair(
                PreferenceStore.getInstance().getUserFirstName(),
                chatrooms.get(position).getDoubler().getFirstName(),
                PreferenceStore.getInstance().getProfilePicUrl(),
                chatrooms.get(position).getDoubler().getProfilePicture());

        viewHolder.bindAlsoLikedPair(pair);
        viewHolder.bindRoomId(chatrooms.get(position).getRoomId());
        viewHolder.bindPair(chatrooms.get(position).getPair());
        viewHolder.bindDoubler(chatrooms.get(position).getDoubler());
        viewHolder.bindCreatedAt(chatrooms.get(position).getCreatedAt());
    }

    @Override
    public int a() {
        return chatrooms.size();
    }

    public void addChatrooms(List<Chatroom> chatrooms) {
        // An empty list leaves the adapter unchanged.
        if(chatrooms.size() > 0) {
            int size = this.chatrooms.size();
            this.chatrooms.addAll(chatrooms);
            b(size, chatrooms.size());
        }
    }
}
