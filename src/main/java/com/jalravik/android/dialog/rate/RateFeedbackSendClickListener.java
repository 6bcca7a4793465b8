/*
 * Debounced click listener for the feedback send button. Each click that passes the debounce calls
 * RateFeedbackDialog.onSendBtnClick, which submits the rating.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateFeedbackSendClickListener extends DebouncingOnClickListener {
    final RateFeedbackDialog$$ViewBinder binder;
    final RateFeedbackDialog dialog;

    RateFeedbackSendClickListener(RateFeedbackDialog$$ViewBinder binder, RateFeedbackDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onSendBtnClick();
    }
}
