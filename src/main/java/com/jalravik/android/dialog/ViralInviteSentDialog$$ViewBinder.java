/*
 * Finds the done button in the layout and attaches a debounced listener that calls the dialog's
 * onDoneBtnClick. No field is set, so unbind has nothing to clear.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class ViralInviteSentDialog$$ViewBinder<T extends com.jalravik.android.dialog.ViralInviteSentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doneBtn, "method 'onDoneBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onDoneBtnClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
