/*
 * Vertical stack of a pair's profile photos with an optional centred caption naming both users.
 * showName is fixed at construction. When it is false the caption view is never created, so
 * setPair checks the flag before touching it.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.model.User;

import java.util.List;

public class PendingPairView extends LinearLayout {
    /**
     * Decides both whether nameView exists and whether setPair writes to it.
     */
    private final boolean showName;
    private PairProfilesPhotosView photosView;
    private TextView nameView;

    public PendingPairView(Context context, boolean showName) {
        super(context);
        this.showName = showName;
        init();
    }

    private void init() {
        setupOrientation();
        setupPhotosView();
        if (showName) {
            setupNameView();
        }
    }

    private void setupOrientation() {
        setOrientation(VERTICAL);
    }

    private void setupPhotosView() {
        // The photo size comes from a dimension resource and is passed to the photos view at
        // creation.
        photosView = new PairProfilesPhotosView(getContext(), getResources().getDimensionPixelSize(R.dimen.pending_likes_view_pair_photos_view_size));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        photosView.setLayoutParams(layoutParams);
        addView(photosView);
    }

    private void setupNameView() {
        nameView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameView.setLayoutParams(layoutParams);
        nameView.setGravity(Gravity.CENTER);
        // Truncates a long caption at the end with an ellipsis.
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextColor(Color.BLACK);
        addView(nameView);
    }

    /**
     * Needs at least two users when showName is true, since it reads indexes 0 and 1.
     */
    public void setPair(List<User> pair) {
        photosView.setProfilePictures(pair);

        if (showName) {
            // Caption formatted from the first names of the first and second users.
            nameView.setText(getResources().getString(R.string.user_and_user, pair.get(0).getFirstName(), pair.get(1).getFirstName()));
        }
    }
}
