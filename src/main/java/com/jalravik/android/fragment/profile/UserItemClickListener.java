/*
 * Opens PairDetailActivity when a user image is tapped, passing the fragment's users, the tapped
 * user's index and the photo currently shown in the pager.
 */
package com.jalravik.android.fragment.profile;

import android.os.Bundle;

import com.jalravik.android.activity.PairDetailActivity;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.view.OnImageClickListener;

import java.io.Serializable;

class UserItemClickListener implements OnImageClickListener {

    final ViewProfileFragment fragment;

    UserItemClickListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(int index) {
        Bundle navigationArgs = new Bundle();
        // The cast requires fragment.users to be Serializable at runtime; a list type that is not
        // Serializable throws ClassCastException here.
        navigationArgs.putSerializable("USERS", (Serializable) fragment.users);
        navigationArgs.putInt("USER_INDEX", index);
        navigationArgs.putInt("PHOTO_INDEX",
                fragment.mUserImagesViewPager.getCurrentItem());
        ActivityNavigator.startActivity(fragment.getActivity(), PairDetailActivity.class,
                navigationArgs);
    }

}
