/*
 * Click handler for TextDialog's positive button. It calls listener.onPositive when a listener is
 * set, looked up at click time, and otherwise does nothing.
 */
package com.jalravik.android.dialog;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final TextDialog dialog;

    PositiveClickListener(TextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface id, int x) {
        if(dialog.listener != null)
            dialog.listener.onPositive();
    }
}
