/*
 * Builds a two-button confirmation prompt about deleting the account from string resources. Each
 * button gets a listener object that is handed this fragment. setListener keeps a
 * ConfirmationListener in a package-visible field.
 */
package com.jalravik.android.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.jalravik.android.R;

public class DeleteAccountDialog extends android.support.v4.app.w {

    ConfirmationListener listener;

    public static DeleteAccountDialog newInstance() {
        return new DeleteAccountDialog();
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {
        android.support.v7.a.af dialog = new android.support.v7.a.af(k());
        dialog.a(R.string.are_you_sure_you_want_to_delete_your_account)
                .a(R.string.yes, new DialogCancelListener(this))
                .b(R.string.no, new DialogOkListener(this));

        return dialog.b();
    }

    public void setListener(ConfirmationListener listener) {
        this.listener = listener;
    }
}
