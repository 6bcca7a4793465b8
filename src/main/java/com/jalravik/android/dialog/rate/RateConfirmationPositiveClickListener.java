/*
 * Routes clicks on the positive button to RateConfirmationDialog.onBtnClick, after debouncing.
 * castParam on the stored Finder turns the clicked View into the DoubleButton argument, and fails
 * with a descriptive error for any other view type. onBtnClick then shows progress and submits the
 * rating.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.view.DoubleButton;

class RateConfirmationPositiveClickListener extends DebouncingOnClickListener {
    final RateConfirmationDialog$$ViewBinder binder;
    final RateConfirmationDialog dialog;
    final Finder finder;

    RateConfirmationPositiveClickListener(RateConfirmationDialog$$ViewBinder binder, RateConfirmationDialog dialog, Finder finder) {
        this.binder = binder;
        this.dialog = dialog;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        dialog.onBtnClick(finder.<DoubleButton>castParam(view, "doClick", 0, "onBtnClick", 0));
    }
}
