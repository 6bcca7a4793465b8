/*
 * Receives TextDialog button clicks, one method per button.
 */
package com.jalravik.android.dialog;

public interface TextDialogListener {
    void onPositive();
    void onNegative();
}
