/*
 * Debounced click handler that calls WoosStoreDialog.onCancelClick. It ignores which view was
 * clicked and drops clicks until the base class re-enables itself.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WoosStoreCancelListener extends DebouncingOnClickListener {

    final WoosStoreDialog$$ViewBinder binder;
    final WoosStoreDialog dialog;

    WoosStoreCancelListener(final WoosStoreDialog$$ViewBinder binder, final WoosStoreDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onCancelClick();
    }
}
