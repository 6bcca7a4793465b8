/*
 * Routes clicks on the no-thanks button to RateConfirmationDialog.onBtnClick. The stored Finder's
 * castParam turns the clicked View into the DoubleButton parameter that onBtnClick expects, and
 * fails with a descriptive error if the view has another type. onBtnClick then picks the action by
 * the view's id.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.view.DoubleButton;

class RateConfirmationNoThanksClickListener extends DebouncingOnClickListener {
    final RateConfirmationDialog$$ViewBinder binder;
    final RateConfirmationDialog dialog;
    final Finder finder;

    RateConfirmationNoThanksClickListener(RateConfirmationDialog$$ViewBinder binder, RateConfirmationDialog dialog, Finder finder) {
        this.binder = binder;
        this.dialog = dialog;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        dialog.onBtnClick(finder.<DoubleButton>castParam(view, "doClick", 0,
        "onBtnClick", 0));
    }
}
