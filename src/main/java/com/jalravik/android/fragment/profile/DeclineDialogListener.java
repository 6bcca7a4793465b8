package com.jalravik.android.fragment.profile;

import com.jalravik.android.dialog.TextDialogListener;

/**
 * On confirm it sends a dislike. Cancel gives back the buttons and hides the progress.
 */
class DeclineDialogListener implements TextDialogListener {

    final ViewProfileFragment fragment;

    DeclineDialogListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.sendLikeDislike(false);
    }

    @Override
    public void onNegative() {
        fragment.setButtonsEnabled(true);
        fragment.hideProgressDialog();
    }

}
