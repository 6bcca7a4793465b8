/*
 * Debounced click handler that calls ViralInviteSentDialog.onDoneBtnClick without passing the
 * clicked view, so any view bound to this listener triggers the same done action.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViralInviteDoneListener extends DebouncingOnClickListener {

    final ViralInviteSentDialog$$ViewBinder binder;
    final ViralInviteSentDialog dialog;

    ViralInviteDoneListener(final ViralInviteSentDialog$$ViewBinder binder, final ViralInviteSentDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onDoneBtnClick();
    }
}
