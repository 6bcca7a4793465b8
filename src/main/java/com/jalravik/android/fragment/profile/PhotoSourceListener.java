/*
 * Routes the share target picked in a photo-source dialog to the edit-profile fragment: facebook
 * starts pickFromFacebook, library starts pickFromGallery, and any other target is ignored.
 */
package com.jalravik.android.fragment.profile;

import com.jalravik.android.dialog.ShareTarget;
import com.jalravik.android.dialog.ShareTargetListener;

class PhotoSourceListener implements ShareTargetListener {
    final EditProfileFragment fragment;

    PhotoSourceListener(EditProfileFragment editProfileFragment) {
        fragment = editProfileFragment;
    }

    @Override
    public void onShareTargetSelected(ShareTarget shareTarget) {
        if (shareTarget.equals(ShareTarget.facebook)) {
            fragment.pickFromFacebook();
        } else if (shareTarget.equals(ShareTarget.library)) {
            fragment.pickFromGallery();
        }
    }
}
