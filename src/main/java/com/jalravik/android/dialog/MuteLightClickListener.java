/*
 * Forwards a debounced click to NotificationMutingDialog.onCheckedTextViewClick with the clicked
 * view cast to CheckedTextView by the stored ButterKnife finder.
 */
package com.jalravik.android.dialog;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class MuteLightClickListener extends DebouncingOnClickListener {

    final NotificationMutingDialog$$ViewBinder binder;
    final NotificationMutingDialog dialog;
    final ButterKnife.Finder finder;

    MuteLightClickListener(final NotificationMutingDialog$$ViewBinder binder,
                                  final NotificationMutingDialog dialog,
                                  final ButterKnife.Finder finder) {
        this.binder = binder;
        this.dialog = dialog;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // Passing the view itself lets one dialog method serve this listener and the MuteAll,
        // MuteCheck, MuteSound and MuteVibrate listeners, which call it the same way.
        dialog.onCheckedTextViewClick(finder.<CheckedTextView>castParam(view, "doClick", 0, "onCheckedTextViewClick", 0));
    }
}
