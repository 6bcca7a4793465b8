/*
 * Debounced click handler that calls InviteSentDialogFragment.onEmailBtnClick without passing the
 * clicked view. Its DebouncingOnClickListener base drops clicks that arrive before it re-enables
 * itself.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailClickListener extends DebouncingOnClickListener {

    final InviteSentDialogFragment$$ViewBinder binder;
    final InviteSentDialogFragment fragment;

    EmailClickListener(final InviteSentDialogFragment$$ViewBinder binder,
                              final InviteSentDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onEmailBtnClick();
    }
}
