/*
 * Click listener for RateCompleteDialog's done button. Butter Knife's debouncing base lets only
 * the first of a quick burst of clicks reach doClick, which calls the dialog's onDoneBtnClick.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateCompleteClickListener extends DebouncingOnClickListener {
    final RateCompleteDialog$$ViewBinder binder;
    final RateCompleteDialog dialog;

    RateCompleteClickListener(RateCompleteDialog$$ViewBinder binder, RateCompleteDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onDoneBtnClick();
    }
}
