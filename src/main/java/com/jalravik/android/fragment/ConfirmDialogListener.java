/*
 * Confirmation handler for DeleteAccountDialog. A positive answer sends a profile delete request,
 * and a negative answer calls a() on the dialog.
 */
package com.jalravik.android.fragment;

import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.ConfirmationListener;
import com.jalravik.android.dialog.DeleteAccountDialog;

class ConfirmDialogListener implements ConfirmationListener {

  final SettingsFragment fragment;
  final DeleteAccountDialog dialog;

  ConfirmDialogListener(SettingsFragment fragment, DeleteAccountDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onPositive() {
    // The reply goes to whichever callback the fragment holds in updateCallback at the moment of
    // the click.
    ApiClient.getInstance().deleteProfile(fragment.updateCallback);
  }

  @Override public void onNegative() {
    dialog.a();
  }
}
