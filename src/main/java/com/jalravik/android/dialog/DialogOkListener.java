/*
 * Click handler for a DeleteAccountDialog button that calls its listener's onNegative, and does
 * nothing while the listener is null.
 */
package com.jalravik.android.dialog;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final DeleteAccountDialog dialog;

    DialogOkListener(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface id, int x) {
        if (dialog.listener != null)
            dialog.listener.onNegative();
    }
}
