/*
 * Countdown that ignores ticks and, once millisInFuture has elapsed, tells its ViewPagerTextLink
 * to show the full text.
 */
package com.jalravik.android.view;

import android.os.CountDownTimer;

class LinkTimer extends CountDownTimer {

    final ViewPagerTextLink link;


    LinkTimer(final ViewPagerTextLink link, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.link = link;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        link.showFullText();
    }

}
