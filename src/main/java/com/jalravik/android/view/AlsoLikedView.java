/*
 * Shows one pairing row: a left user photo, a centre block with a bold title and a start-chat
 * label with an icon, and a right user photo. The row is laid out horizontally across a weight sum
 * of 9. setPair stores the pair, loads both photos with Glide into the side items' image views,
 * and rewrites the title with the localized word for "you" and the second user's name. Until
 * setPair runs, the title shows the unformatted user_and_user string and the photos are empty.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalravik.android.R;
import com.jalravik.android.model.AlsoLikedPair;

public class AlsoLikedView extends LinearLayout {

    private AlsoLikedItemView leftPhoto;

    private TextView titleView;

    private AlsoLikedItemView rightPhoto;

    private AlsoLikedPair pair;

    public AlsoLikedView(Context context) {
        super(context);
        init();
    }

    /**
     * The call order is the on-screen order, because a horizontal LinearLayout places children in
     * the order they are added.
     */
    private void init() {
        configureLayout();
        addLeftPhoto();
        addTitle();
        addRightPhoto();
    }

    private void configureLayout() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        // The title container claims 3 of these 9 weight units, which leaves 6 for the side items.
        setWeightSum(9);
        // Only bottom padding is set, which spaces stacked rows apart.
        setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.also_liked_view_padding_bottom));
    }

    private void addLeftPhoto() {
        leftPhoto = new AlsoLikedItemView(this, getContext(), Side2.left);
        addView(leftPhoto);
    }

    private void addTitle() {
        LinearLayout container = new LinearLayout(getContext());
        // Zero width with weight 3 gives the centre column 3/9 of the row. Its height matches the
        // user photo size, so the text centres vertically against the photos.
        container.setLayoutParams(new LinearLayout.LayoutParams(0,
                getResources().getDimensionPixelSize(R.dimen.also_liked_view_user_photo_size),
                3f));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        addView(container);

        titleView = new TextView(getContext());
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        titleView.setText(getResources().getString(R.string.user_and_user));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFFFFFFFF);
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the
        // dimension to pixels. A scaled unit here would scale it a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.also_liked_view_text_size));
        container.addView(titleView);
        container.addView(getStartChatText());
    }

    private void addRightPhoto() {
        rightPhoto = new AlsoLikedItemView(this, getContext(), Side2.right);
        addView(rightPhoto);
    }

    /**
     * pair must be non-null, because both loadPhotos and updateTitle dereference it.
     */
    public void setPair(AlsoLikedPair pair) {
        this.pair = pair;
        loadPhotos();
        updateTitle();
    }

    private void loadPhotos() {
        // Each load targets the ImageView exposed by the matching side item: the first user goes
        // left, the second user goes right.
        Glide
                .with(getContext())
                .load(pair.getFirstUserPhoto())
                .d()
                .into(leftPhoto.getImageView());

        Glide
                .with(getContext())
                .load(pair.getSecondUserPhoto())
                .d()
                .into(rightPhoto.getImageView());
    }

    private void updateTitle() {
        // Fills the two placeholders of user_and_user, in order, with the localized "you" and the
        // second user's name.
        titleView.setText(getResources().getString(R.string.user_and_user,
                getResources().getString(R.string.you_cap), pair.getSecondUserName()));
    }

    /**
     * Builds a centred horizontal row: the start-chat label followed by a square chat icon. The
     * icon's left padding separates it from the text.
     */
    private LinearLayout getStartChatText() {
        LinearLayout container = new LinearLayout(getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        TextView startChatText = new TextView(getContext());
        startChatText.setText(getResources().getString(R.string.start_chat));
        startChatText.setTextColor(0xFFFFFFFF);
        startChatText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.also_liked_view_text_size));
        container.addView(startChatText);

        ImageView chatIcon = new ImageView(getContext());
        chatIcon.setLayoutParams(new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(
                        R.dimen.also_liked_view_start_chat_icon_size),
                getResources().getDimensionPixelSize(
                        R.dimen.also_liked_view_start_chat_icon_size)
        ));
        chatIcon.setImageResource(R.drawable.ic_chat_bubble_white);
        chatIcon.setPadding(getResources().getDimensionPixelSize(
                R.dimen.also_liked_view_start_chat_icon_padding), 0, 0, 0);
        container.addView(chatIcon);

        return container;
    }
}
