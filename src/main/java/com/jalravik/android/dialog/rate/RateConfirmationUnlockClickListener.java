/*
 * Routes clicks on the unlock-credits button to RateConfirmationDialog.onBtnClick, after
 * debouncing. The stored Finder casts the clicked View to the DoubleButton parameter and fails
 * with a descriptive error for any other type. onBtnClick then matches the id and opens the
 * feedback dialog.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.view.DoubleButton;

class RateConfirmationUnlockClickListener extends DebouncingOnClickListener {
    final RateConfirmationDialog$$ViewBinder binder;
    final RateConfirmationDialog dialog;
    final Finder finder;

    RateConfirmationUnlockClickListener(RateConfirmationDialog$$ViewBinder binder, RateConfirmationDialog dialog, Finder finder) {
        this.binder = binder;
        this.dialog = dialog;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        dialog.onBtnClick(finder.<DoubleButton>castParam(view, "doClick", 0, "onBtnClick", 0));
    }
}
