package com.jalravik.android.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.jalravik.android.TestBackend;
import com.jalravik.android.facebook.model.Album;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.Message;
import com.jalravik.android.model.Pair;
import com.jalravik.android.model.User;
import com.jalravik.android.view.ChatRoomViewHolder;
import com.jalravik.android.view.UnreadBadge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The rows the list adapters announce, and the order and unread position of a room's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final List<String> announced = new ArrayList<>();

    @Test
    public void addedRowsAreAnnouncedFromTheOldSize() {
        ChatroomAdapter rooms = new ChatroomAdapter(null) {
            @Override
            public void b(int positionStart, int itemCount) {
                announced.add(positionStart + "+" + itemCount);
            }
        };
        rooms.addChatrooms(Arrays.asList(new Chatroom(), new Chatroom()));
        rooms.addChatrooms(Arrays.asList(new Chatroom()));

        SectionAdapter albums = new SectionAdapter(null) {
            @Override
            public void b(int positionStart, int itemCount) {
                announced.add(positionStart + "+" + itemCount);
            }
        };
        albums.addRequests(Arrays.asList(new Album(), new Album()));
        albums.addRequests(Arrays.asList(new Album()));

        assertEquals(Arrays.asList("0+2", "2+1", "0+2", "2+1"), announced);
    }

    @Test
    public void aRoomRowReboundToARoomWithNothingUnreadHidesItsBadge() {
        PairAdapter rooms = new PairAdapter(null, null);
        Pair pair = new Pair();
        pair.add(User.tempUser(3, "Mia", null));
        pair.add(User.tempUser(4, "Ava", null));
        rooms.addPair(1, pair, null, 3, "2024-05-01T18:42:00Z");
        rooms.addPair(2, pair, null, 0, "2024-05-01T18:42:00Z");
        ChatRoomViewHolder row = rooms.b(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        rooms.a(row, 0);
        View badge = TestBackend.find(row.itemView, UnreadBadge.class);
        assertEquals(View.VISIBLE, badge.getVisibility());

        rooms.a(row, 1);
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void messagesAreListedOldestFirstOnceEachWithTheUnreadLast() {
        MessageAdapter adapter = new MessageAdapter(1, null, null, 2, null, null) {
            @Override
            public void b(int positionStart, int itemCount) {
                announced.add(positionStart + "+" + itemCount);
            }
        };
        HashMap<Long, Message> batch = new HashMap<>();
        batch.put(7L, new Message(7, 5, "Later", "2024-05-01T19:03:00Z"));
        batch.put(6L, new Message(6, 2, "Same time, higher id", "2024-05-01T18:42:00Z"));
        batch.put(3L, new Message(3, 5, "First", "2024-05-01T18:42:00Z"));
        adapter.addMessages(batch);
        adapter.addMessage(new Message(9, 1, "Between", "2024-05-01T18:50:00Z"));
        adapter.addMessage(new Message(9, 1, "Between", "2024-05-01T18:50:00Z"));

        List<String> texts = new ArrayList<>();
        for (Message message : adapter.getMessages()) {
            texts.add(message.getText());
        }
        assertEquals(Arrays.asList("First", "Same time, higher id", "Between", "Later"), texts);
        assertEquals(Arrays.asList("2+1"), announced);
        assertEquals(2, adapter.getVisibleCount());
    }
}
