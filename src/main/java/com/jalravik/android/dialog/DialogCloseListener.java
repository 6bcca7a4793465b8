/*
 * Callback run when a dialog is closed, with no arguments.
 */
package com.jalravik.android.dialog;

public interface DialogCloseListener {
    void onClose();
}
