package com.jalravik.android.adapter;

import android.support.v7.widget.eh;
import android.view.View;
import android.view.ViewGroup;

import com.jalravik.android.R;
import com.jalravik.android.model.Message;
import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.MessageClickListener;
import com.jalravik.android.view.MessageType;
import com.jalravik.android.view.MessageView;
import com.jalravik.android.view.MessageViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat messages adapter. Messages are kept by id, so a message fetched twice is shown once, and
 * they are listed oldest first, so the last row is the newest message. The author of each message
 * picks its side, name, colours and photo: the current user, the doubler, or one of the matched
 * pair.
 */
public class MessageAdapter extends eh<MessageViewHolder> {

    private final long userId;
    private final User doubler;
    private final List<User> pair;
    /**
     * The number of unread messages when the room was opened; they are the last ones in the list.
     */
    private final int unreadCount;
    private final View.OnLongClickListener longClickListener;
    private final MessageClickListener clickListener;

    private final Map<Long, Message> messagesById;
    private final List<Message> messages;

    public MessageAdapter(long userId, User doubler, List<User> pair, int unreadCount,
            View.OnLongClickListener longClickListener, MessageClickListener clickListener) {
        super();
        this.userId = userId;
        this.doubler = doubler;
        this.pair = pair;
        this.unreadCount = unreadCount;
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
        messagesById = new HashMap<>();
        messages = new ArrayList<>();
    }

    @Override
    public MessageViewHolder b(ViewGroup viewGroup, int viewType) {
        return new MessageViewHolder(new MessageView(viewGroup.getContext(), clickListener, longClickListener));
    }

    /**
     * The type is bound before anything else, because the view lays itself out by type.
     */
    @Override
    public void a(MessageViewHolder holder, int position) {
        Message message = messages.get(position);
        MessageType type = getMessageType(message.getAuthor());
        holder.bindMessageType(type);
        holder.bindMessageId(message.getId());
        holder.bindAuthorName(getAuthorName(holder, type));
        holder.bindMessageText(message.getText());
        holder.bindCreatedAt(message.getCreatedAt());
        holder.bindProfilePictureUrl(getProfilePictureUrl(type));
    }

    @Override
    public int a() {
        return messages.size();
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Map<Long, Message> getMessagesById() {
        return messagesById;
    }

    /**
     * The position of the first unread message, which is where the unread header scrolls to. For
     * example, with 10 messages of which 3 are unread it is 7.
     */
    public int getVisibleCount() {
        return Math.max(0, messages.size() - unreadCount);
    }

    /**
     * Adds a batch of messages and refreshes the whole list, since older and newer messages can
     * arrive in one batch. A message whose id is already held replaces the stored one.
     */
    public void addMessages(HashMap<Long, Message> newMessages) {
        messagesById.putAll(newMessages);
        sortMessages();
        f();
    }

    /**
     * Adds one message, such as a message just sent, and announces its row. A message whose id is
     * already held is ignored.
     */
    public void addMessage(Message message) {
        if (!messagesById.containsKey(message.getId())) {
            messagesById.put(message.getId(), message);
            sortMessages();
            d(messages.indexOf(message));
        }
    }

    /**
     * Rebuilds the list from the map, ordered by creation time and then by id. The server's ISO
     * timestamps share one format, so they order correctly as text.
     */
    private void sortMessages() {
        messages.clear();
        messages.addAll(messagesById.values());
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message first, Message second) {
                String firstTime = first.getCreatedAt() != null ? first.getCreatedAt() : "";
                String secondTime = second.getCreatedAt() != null ? second.getCreatedAt() : "";
                int result = firstTime.compareTo(secondTime);
                return result != 0 ? result : Long.compare(first.getId(), second.getId());
            }
        });
    }

    /**
     * An author who is neither the current user, the doubler nor the first of the pair is taken to
     * be the second of the pair.
     */
    private MessageType getMessageType(long author) {
        if (author == userId) {
            return MessageType.user;
        } else if (doubler != null && author == doubler.getId()) {
            return MessageType.doubler;
        } else if (author == pair.get(0).getId()) {
            return MessageType.matchedUserOne;
        }
        return MessageType.matchedUserTwo;
    }

    private String getAuthorName(MessageViewHolder holder, MessageType type) {
        switch (type) {
            case user:
                return holder.itemView.getContext().getString(R.string.you_cap);
            case doubler:
                return doubler.getFirstName();
            case matchedUserOne:
                return pair.get(0).getFirstName();
            default:
                return pair.get(1).getFirstName();
        }
    }

    private String getProfilePictureUrl(MessageType type) {
        switch (type) {
            case user:
                return PreferenceStore.getInstance().getProfilePicUrl();
            case doubler:
                return doubler.getProfilePicture();
            case matchedUserOne:
                return pair.get(0).getProfilePicture();
            default:
                return pair.get(1).getProfilePicture();
        }
    }
}
