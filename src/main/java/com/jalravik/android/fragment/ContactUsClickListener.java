/*
 * Debounced click handler that holds the NotReadyFragment binder and fragment and passes each
 * accepted click to the fragment's contact-us handler.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactUsClickListener extends DebouncingOnClickListener {

  final NotReadyFragment$$ViewBinder binder;
  final NotReadyFragment fragment;

  ContactUsClickListener(NotReadyFragment$$ViewBinder binder, NotReadyFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.contactUsOnClick();
  }
}
