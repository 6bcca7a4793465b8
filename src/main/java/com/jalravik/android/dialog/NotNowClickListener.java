/*
 * Debounced click handler that calls InviteSentDialogFragment.onNotNowBtnClick without passing the
 * clicked view. Clicks arriving before the base class re-enables itself are dropped.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotNowClickListener extends DebouncingOnClickListener {

    final InviteSentDialogFragment$$ViewBinder binder;
    final InviteSentDialogFragment fragment;

    NotNowClickListener(final InviteSentDialogFragment$$ViewBinder binder,
                               final InviteSentDialogFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNotNowBtnClick();
    }
}
