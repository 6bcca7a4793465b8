/*
 * Builds a chat message row in code: a circular profile image beside a vertical bubble holding the
 * author, the linkified text and the timestamp. setMessageType places the bubble right or left of
 * the image and picks the bubble and name colours; it has to run before the profile image is
 * tapped. Selection goes through the shared EventBus. A long press posts a SessionToken built from
 * messageId and the text, and every attached MessageView receives it in messageSelected. The
 * matching view toggles its selection and the rest deselect. Registration starts on attach and
 * ends on detach, and a StateListDrawable background shows a colour while selected.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.util.Linkify;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.squareup.otto.Subscribe;
import com.jalravik.android.R;
import com.jalravik.android.bus.EventBus;
import com.jalravik.android.session.SessionToken;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.DateUtils;
import com.jalravik.android.util.RelativeDay;
import com.jalravik.android.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.Date;

public class MessageView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Null until setMessageType runs; onClick reads it, so a profile tap before then throws.
     */
    private MessageType messageType;
    private MessageClickListener listener;
    /**
     * Invoked with this view only when a bus event turns its selection on; may be null.
     */
    private View.OnLongClickListener longClickListener;

    private CircleImageView profileImage;
    private LinearLayoutCompat messageLayout;
    private TextView createdAtView;
    private TextView authorView;
    private TextView messageTextView;

    /**
     * Compared with the getExpiry value of incoming SessionToken events; it is 0 until
     * setMessageId runs.
     */
    private long messageId;

    public MessageView(Context context, MessageClickListener listener, View.OnLongClickListener longClickListener) {
        super(context);
        this.listener = listener;
        this.longClickListener = longClickListener;
        initViews();
    }

    private void initViews() {
        // A long press anywhere on the row posts the selection event through onLongClick.
        setOnLongClickListener(this);
        setupRoot();
        setupProfileImage();
        // Must come before the next three calls, which add author, text and time into
        // messageLayout in that top-to-bottom order.
        setupMessageLayout();
        setupAuthorView();
        setupMessageTextView();
        setupCreatedAtView();
    }

    /**
     * Each instance is on the bus only while attached to a window.
     */
    private void registerBus() {
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the detach completes, so a view that has left the window, for example
        // a recycled row, stops reacting to selection events.
        EventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    // Toggles the selection when the event targets this message, otherwise clears it
    @Subscribe
    public void messageSelected(SessionToken sessionToken) {
        // The match depends on getExpiry returning the id that onLongClick passes into the
        // SessionToken it posts.
        if (sessionToken.getExpiry() == messageId) {
            // A second long press on the same message toggles it back off.
            setSelected(!this.isSelected());
            // The external listener fires only when the message becomes selected, not when it is
            // deselected.
            if (this.isSelected() && longClickListener != null) {
                longClickListener.onLongClick(this);
            }
        } else {
            // Every other attached message drops its selection, so selecting one clears the rest.
            setSelected(false);
        }
    }

    private void setupRoot() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(getResources().getDimensionPixelSize(R.dimen.message_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.message_view_padding_vert),
                getResources().getDimensionPixelSize(R.dimen.message_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.message_view_padding_vert));
        ViewUtils.setBackground(this, getBackgroundDrawable());
    }

    private Drawable getBackgroundDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first matching entry, so the selected state must be added
        // before the wildcard, which matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, getSelectedBackgroundDrawable());
        stateListDrawable.addState(StateSet.WILD_CARD, getEnabledBackgroundDrawable());
        return stateListDrawable;
    }

    private Drawable getSelectedBackgroundDrawable() {
        return new ColorDrawable(ColorResources.getColor(getContext(), R.color.message_view_selected_bg_color, null));
    }

    private Drawable getEnabledBackgroundDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    private void setupProfileImage() {
        profileImage = new CircleImageView(getContext());
        // A generated id is needed because setMessageType anchors the bubble's position to this
        // id.
        profileImage.setId(ViewUtils.generateViewId());
        // Only the profile image routes taps to onClick; the bubble itself has no click listener.
        profileImage.setOnClickListener(this);
        addView(profileImage);
    }

    private void setupMessageLayout() {
        messageLayout = new LinearLayoutCompat(getContext());
        messageLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.message_view_message_layout_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.message_view_message_layout_padding_vert),
                getResources().getDimensionPixelSize(R.dimen.message_view_message_layout_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.message_view_message_layout_padding_vert));
        messageLayout.setOrientation(LinearLayoutCompat.VERTICAL);
        addView(messageLayout);
    }

    private void setupAuthorView() {
        authorView = new TextView(getContext());
        authorView.setLayoutParams(createMarginParams(getResources().getDimensionPixelSize(R.dimen.message_view_message_layout_message_author_margin_bottom)));
        messageLayout.addView(authorView);
    }

    private void setupMessageTextView() {
        messageTextView = new TextView(getContext());
        messageTextView.setLayoutParams(createMarginParams(getResources().getDimensionPixelSize(R.dimen.message_view_message_layout_message_text_margin_bottom)));
        // Turns web addresses, email addresses, phone numbers and map addresses in the text into
        // tappable links.
        messageTextView.setAutoLinkMask(Linkify.ALL);
        messageLayout.addView(messageTextView);
    }

    private void setupCreatedAtView() {
        createdAtView = new TextView(getContext());
        createdAtView.setLayoutParams(createMarginParams(0));
        messageLayout.addView(createdAtView);
    }

    /**
     * Wrap-content params carrying only a bottom margin; the time view, as the last child, passes
     * 0.
     */
    private LinearLayoutCompat.LayoutParams createMarginParams(int bottomMargin) {
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = bottomMargin;
        return params;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setAuthorName(String authorName) {
        authorView.setText(authorName);
    }

    public void setMessageText(String messageText) {
        messageTextView.setText(messageText);
    }

    /**
     * Rebuilds both children's layout params on every call, so a recycled row can switch sides.
     * For user and doubler the image aligns right with the bubble to its left; for the matched
     * types the image aligns left with the bubble to its right.
     */
    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;

        int messageLayoutRule;
        int profileImageLayoutRule;

        int bgColorRes;
        int nameColorRes;

        // These image-sized params are applied to profileImage, not to the message layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.message_view_user_image_size),
                getResources().getDimensionPixelSize(R.dimen.message_view_user_image_size));
        // These wrap-content params go to messageLayout and carry the rule that positions it
        // beside the image.
        RelativeLayout.LayoutParams profileImageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (this.messageType.equals(MessageType.user) || this.messageType.equals(MessageType.doubler)) {
            messageLayoutRule = RelativeLayout.ALIGN_PARENT_RIGHT;
            // 0 is the value of RelativeLayout.LEFT_OF, so the bubble sits to the left of the
            // right-aligned image.
            profileImageLayoutRule = 0;

            // The left margin leaves a gap between the bubble and the right-aligned image.
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.message_view_user_image_margin_horz);
            bgColorRes = R.color.message_view_doubler_bg;

        } else {
            messageLayoutRule = ALIGN_PARENT_LEFT;
            bgColorRes = R.color.message_view_pair_bg;

            // 1 is the value of RelativeLayout.RIGHT_OF, placing the bubble to the right of the
            // left-aligned image.
            profileImageLayoutRule = 1;
            // The right margin leaves a gap between the left-aligned image and the bubble.
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.message_view_user_image_margin_horz);
        }

        layoutParams.addRule(messageLayoutRule);
        // Bottom alignment keeps the image level with the end of a tall bubble.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        profileImageLayoutParams.addRule(profileImageLayoutRule, profileImage.getId());

        profileImage.setLayoutParams(layoutParams);
        messageLayout.setLayoutParams(profileImageLayoutParams);
        messageLayout.setBackgroundColor(ColorResources.getColor(getContext(), bgColorRes, null));

        // The user type keeps this default colour; each other type overrides it below.
        nameColorRes = R.color.message_view_default_name_color;
        if (this.messageType.equals(MessageType.doubler)) {
            nameColorRes = R.color.message_view_doubler_name_color;
        } else if (this.messageType.equals(MessageType.matchedUserOne)) {
            nameColorRes = R.color.message_view_matched_user_one_name_color;
        } else if (this.messageType.equals(MessageType.matchedUserTwo)) {
            nameColorRes = R.color.message_view_matched_user_two_name_color;
        }
        authorView.setTextColor(ColorResources.getColor(getContext(), nameColorRes, null));
    }

    /**
     * The time is shown alone for messages from today. For older messages it is shown with month
     * and day, for example "Mar 4, 9:05". A string that fails to parse clears the text.
     */
    public void setCreatedAt(String createdAt) {
        try {
            Date date = DateUtils.parseIsoDate(createdAt);
            if (DateUtils.getRelativeDay(date).equals(RelativeDay.today)) {
                createdAtView.setText(DateUtils.formatDate(date, "H:mm"));
            } else {
                createdAtView.setText(DateUtils.formatDate(date, "MMM d, H:mm"));
            }
        } catch (ParseException e) {
            createdAtView.setText(null);
            e.printStackTrace();
        }
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        h_2.b(getContext())
                .a(profilePictureUrl)
                .d()
                .a(profileImage);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Both matched types go to onMatchedUserClick; user and doubler go to onDefaultClick.
            if (this.messageType.equals(MessageType.matchedUserOne) || this.messageType.equals(MessageType.matchedUserTwo)) {
                listener.onMatchedUserClick();
            } else {
                listener.onDefaultClick();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The toggle happens in messageSelected, which this view also receives while attached, not
        // here.
        EventBus.getInstance().post(new SessionToken(messageId, String.valueOf(messageTextView.getText())));
        // Returning false reports the long click as not consumed.
        return false;
    }

    public String getText() {
        return String.valueOf(messageTextView.getText());
    }

    public String getAuthor() {
        return String.valueOf(authorView.getText());
    }
}
