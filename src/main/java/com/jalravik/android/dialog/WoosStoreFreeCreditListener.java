/*
 * Calls WoosStoreDialog.onGetFreeWooCreditClick for a debounced click. The clicked view is not
 * passed on, and repeat clicks that arrive before the base class re-enables itself are dropped.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WoosStoreFreeCreditListener extends DebouncingOnClickListener {

    final WoosStoreDialog$$ViewBinder binder;
    final WoosStoreDialog dialog;

    WoosStoreFreeCreditListener(final WoosStoreDialog$$ViewBinder binder, final WoosStoreDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onGetFreeWooCreditClick();
    }
}
