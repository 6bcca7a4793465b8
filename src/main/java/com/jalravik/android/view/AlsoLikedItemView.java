/*
 * Builds one side of an AlsoLikedView row: a RelativeLayout that takes a weighted share of its
 * parent's width and holds a single circular avatar, pinned to the right edge for Side2.left and
 * to the left edge for Side2.right.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalravik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

class AlsoLikedItemView extends RelativeLayout {

    final AlsoLikedView parent;
    private CircleImageView avatar;
    private final Side2 side;

    public AlsoLikedItemView(final AlsoLikedView parent, Context context, final Side2 side) {
        super(context);
        this.parent = parent;
        this.side = side;
        init();
    }

    // <editor-fold desc="Main methods">

    private void init() {
        setupLayout();
        setupAvatar();
    }

    private void setupLayout() {
        // Width 0 with weight 3 sizes this item purely from its weight share; these are
        // LinearLayout params, so they only take effect inside a LinearLayout parent.
        setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f
        ));
    }

    // </editor-fold>

    // <editor-fold desc="Avatar">

    private void setupAvatar() {
        avatar = new CircleImageView(getContext());

        RelativeLayout.LayoutParams avatarLP = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.also_liked_view_user_photo_size),
                getResources().getDimensionPixelSize(R.dimen.also_liked_view_user_photo_size)
        );
        // side must be non-null; any value other than left or right adds no rule, so the avatar
        // stays at the top-left.
        if (this.side.equals(Side2.left)) {
            avatarLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (this.side.equals(Side2.right)) {
            avatarLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        avatar.setLayoutParams(avatarLP);
        addView(avatar);
    }

    public CircleImageView getImageView() {
        return avatar;
    }

    // </editor-fold>

}
