/*
 * Click handler for TextDialog's negative button. It calls listener.onNegative, reading the field
 * at click time and skipping the call when the field is null.
 */
package com.jalravik.android.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final TextDialog dialog;

    NegativeClickListener(TextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface id, int x) {
        if(dialog.listener != null)
        dialog.listener.onNegative();
    }
}
