/*
 * Debounced listener that sends clicks on SendWoosDialog's cancel control to onCancelClick,
 * holding the binder and dialog passed at construction.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendWoosCancelClickListener extends DebouncingOnClickListener {
  final SendWoosDialog$$ViewBinder binder;

  final SendWoosDialog dialog;

  SendWoosCancelClickListener(SendWoosDialog$$ViewBinder binder, SendWoosDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onCancelClick();
  }
}
