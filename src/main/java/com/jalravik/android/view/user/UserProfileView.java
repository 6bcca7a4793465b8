/*
 * Wraps a UserInfoView with horizontal padding and a bottom margin inside a vertical layout. When
 * the user is null, nothing is added and userInfoView stays null. hideDistance may therefore be
 * called only on a view built with a user.
 */
package com.jalravik.android.view.user;

import android.content.Context;
import android.support.v7.widget.da;
import android.widget.LinearLayout;

import com.jalravik.android.R;
import com.jalravik.android.model.User;

public class UserProfileView extends LinearLayout {

    private User user;
    private boolean compact;
    private UserInfoView userInfoView;

    public UserProfileView(Context context, User user, boolean compact) {
        super(context);
        this.user = user;
        this.compact = compact;
        setupContent();
    }

    private void setupContent() {
        if (user != null) {
            setupPadding();
            addUserInfoView();
        }
    }

    private void setupPadding() {
        // Orientation is set only here, so a view built without a user keeps LinearLayout's
        // default horizontal orientation.
        setOrientation(VERTICAL);
        setPadding(getResources().getDimensionPixelSize(R.dimen.user_info_view_padding_horz),
                0,
                getResources().getDimensionPixelSize(R.dimen.user_info_view_padding_horz),
                0);
    }

    private void addUserInfoView() {
        userInfoView = new UserInfoView(getContext(), user);
        da layoutParams = new da(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT);
        // The margin adds space below the info block inside this layout.
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.about_user_view_bottom_margin);
        userInfoView.setLayoutParams(layoutParams);
        addView(userInfoView);
    }

    public void hideDistance() {
        userInfoView.hideDistance();
    }
}
