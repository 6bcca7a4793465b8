/*
 * Click listener for the add dating partner button that forwards each tap to
 * MyDoublersFragment.onAddDoubleDatingPartnerBtnClick; the debouncing base class ignores rapid
 * repeated taps.
 */
package com.jalravik.android.fragment.doublers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPartnerClickListener extends DebouncingOnClickListener {
  private final MyDoublersFragment$$ViewBinder binder;
  private final MyDoublersFragment fragment;

  AddPartnerClickListener(MyDoublersFragment$$ViewBinder binder, MyDoublersFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onAddDoubleDatingPartnerBtnClick();
  }
}
