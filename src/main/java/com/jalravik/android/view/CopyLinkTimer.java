/*
 * Countdown that ignores ticks and, on finishing, re-enables the referral view and restores its
 * copy-link label.
 */
package com.jalravik.android.view;

import android.os.CountDownTimer;

import com.jalravik.android.R;

class CopyLinkTimer extends CountDownTimer {
    final ReferralLinkView owner;

    CopyLinkTimer(ReferralLinkView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.setEnabled(true);
        owner.copyLabel.setText(owner.getResources().getString(R.string.copy_link));
    }
}
