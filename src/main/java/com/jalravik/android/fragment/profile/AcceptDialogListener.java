package com.jalravik.android.fragment.profile;

import com.jalravik.android.dialog.TextDialogListener;

/**
 * On confirm it sends a like. Cancel gives back the buttons and hides the progress.
 */
class AcceptDialogListener implements TextDialogListener {

    final ViewProfileFragment fragment;

    AcceptDialogListener(ViewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.sendLikeDislike(true);
    }

    @Override
    public void onNegative() {
        fragment.setButtonsEnabled(true);
        fragment.hideProgressDialog();
    }

}
