/*
 * Builds one chat-room list row in code from three weighted columns: the pair's profile photos, a
 * column with their first names above the last-message line, and a right column with a time label
 * above an unread badge. The holder pushes data in through the setters. setLastMessage either
 * shows the last message's author, text and date or, when it gets null, a match string dated by
 * the stored createdAt. That fallback is why setCreatedAt has to be called before
 * setLastMessage(null). Dates show as a clock time for today, as a full date for older days, and
 * as the yesterday string for any other RelativeDay value.
 */
package com.jalravik.android.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.User;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.DateUtils;
import com.jalravik.android.util.ErrorHandler;
import com.jalravik.android.util.RelativeDay;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ChatRoomView extends LinearLayoutCompat {
    private Long roomId;
    private List<User> users;
    /**
     * Fallback timestamp that setLastMessage parses when a room has no last message.
     */
    private String createdAt;

    private PairProfilesPhotosView photosView;
    private TextView namesView;
    private TextView lastMessageView;
    private TextView timeView;
    private UnreadBadge unreadBadge;

    public ChatRoomView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setupLayout();
        setupPhotos();
        setupNames();
        setupLastMessage();
    }

    private void setupLayout() {
        // Fixed row height; setupLastMessage derives its column height from this same dimension.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.room_view_height)));
        setPadding(getResources().getDimensionPixelSize(R.dimen.room_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.room_view_padding_vert),
                getResources().getDimensionPixelSize(R.dimen.room_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.room_view_padding_vert));
        setOrientation(HORIZONTAL);
        // The child weights 4 + 6 + 4 fill this sum of 14. For example, 700 px of content width
        // splits into 200, 300 and 200 px.
        setWeightSum(14.0f);
        setGravity(Gravity.CENTER_VERTICAL);
        // Animates changes to this row's direct children.
        setLayoutTransition(new LayoutTransition());
    }

    private void setupPhotos() {
        photosView = new PairProfilesPhotosView(getContext(), getResources().getDimensionPixelSize(R.dimen.room_view_pair_photo_size));
        // Zero width with weight 4 makes the photo column's width come only from its share of the
        // weight sum.
        photosView.setLayoutParams(new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 4.0f));
        addView(photosView);
    }

    private void setupNames() {
        LinearLayoutCompat nameLayout = new LinearLayoutCompat(getContext());
        nameLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 6.0f));
        nameLayout.setOrientation(VERTICAL);
        nameLayout.setGravity(Gravity.CENTER_VERTICAL);

        namesView = new TextView(getContext());
        namesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.room_view_names_text_size));
        namesView.setTypeface(Typeface.DEFAULT_BOLD);
        namesView.setSingleLine(true);
        // With single-line mode, long name pairs are cut with an ellipsis instead of wrapping.
        namesView.setEllipsize(TextUtils.TruncateAt.END);
        nameLayout.addView(namesView);

        lastMessageView = new TextView(getContext());
        lastMessageView.setTextColor(ColorResources.getColor(getContext(), R.color.room_view_last_message_color, null));
        lastMessageView.setSingleLine(true);
        lastMessageView.setEllipsize(TextUtils.TruncateAt.END);
        nameLayout.addView(lastMessageView);

        addView(nameLayout);
    }

    private void setupLastMessage() {
        LinearLayoutCompat rightLayout = new LinearLayoutCompat(getContext());
        // The two weight-1 children each get half of the column height.
        rightLayout.setWeightSum(2.0f);
        // Height is the row height minus the top and bottom padding, so the column fills the
        // content area. For example, a height of 72 with padding 8 gives 56 px, or 28 px each for
        // the time and the badge.
        rightLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.room_view_height)
                - getResources().getDimensionPixelSize(R.dimen.room_view_padding_vert) * 2, 4.0f));
        rightLayout.setOrientation(VERTICAL);

        timeView = new TextView(getContext());
        timeView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 0, 1.0f));
        timeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        rightLayout.addView(timeView);

        // Starts with empty text; setUnreadCount fills in the number.
        unreadBadge = new UnreadBadge(getContext(), R.color.room_view_unread_bg_color, "", android.R.color.white);
        unreadBadge.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // INVISIBLE rather than GONE keeps the badge's half of the column, so the time label stays
        // in the upper half.
        unreadBadge.setVisibility(INVISIBLE);

        rightLayout.addView(unreadBadge);

        addView(rightLayout);
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setPair(List<User> users) {
        // Lists of any other size are ignored, and the row keeps its previous names and photos.
        if (users.size() == 2) {
            this.users = users;

            // The name string is formatted from the first names of the first and second users, in
            // list order.
            namesView.setText(getResources().getString(R.string.room_view_pair_names, this.users.get(0).getFirstName(), this.users.get(1).getFirstName()));

            updatePhotos();
        }
    }

    private void updatePhotos() {
        photosView.setProfilePictures(users);
    }

    public void setLastMessage(Chatroom.LastMessage lastMessage) {
        String content;
        String rawDate;
        // Stays null if parsing fails, which skips the time update below.
        Date date = null;

        // Without a last message the room's creation date and the match text are shown
        if (lastMessage != null) {
            rawDate = lastMessage.getCreatedAt();
            content = getResources().getString(R.string.last_message, lastMessage.getAuthor(), lastMessage.getText());
        } else {
            rawDate = createdAt;
            content = getResources().getString(R.string.its_a_match);
        }

        try {
            date = DateUtils.parseIsoDate(rawDate);
        } catch (ParseException e) {
            // The parse error goes to ErrorHandler; the method carries on and still sets the
            // content text.
            ErrorHandler.handleError(getContext(), e, "");
        }

        // When no date parsed, timeView keeps whatever text it showed before.
        if (date != null) {
            RelativeDay relativeDay = DateUtils.getRelativeDay(date);

            String dateText;
            if (relativeDay.equals(RelativeDay.today)) {
                dateText = DateUtils.formatDate(date, "k:mm");
            } else if (relativeDay.equals(RelativeDay.greaterThanYesterday)) {
                dateText = DateUtils.formatDate(date, "dd/MM/yyyy");
            } else {
                // Reached for every RelativeDay other than today and greaterThanYesterday.
                dateText = getResources().getString(R.string.yesterday);
            }

            timeView.setText(dateText);
        }
        // Set on every call, whether or not the date parsed.
        lastMessageView.setText(content);
    }

    /**
     * A count of 0 or less hides the badge, so a recycled row shows no old count.
     */
    public void setUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            unreadBadge.setText(String.valueOf(unreadCount));
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.INVISIBLE);
        }
    }

    public void setCreatedAt(String createdAt) {
        // Only stored; the row shows this date at the next setLastMessage(null) call.
        this.createdAt = createdAt;
    }
}
