/*
 * ButterKnife view binder for ProfileBoostDialog. It binds the user image and the progress view
 * into fields, and routes clicks on both the progress view and the add-more button to the same
 * no-argument onClick. unbind clears the two fields.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class ProfileBoostDialog$$ViewBinder<T extends ProfileBoostDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The user image is a field only and has no click handler.
    view = finder.findRequiredView(source, R.id.userImage, "field 'mUserImage'");
    target.mUserImage = finder.castView(view, R.id.userImage, "field 'mUserImage'");
    // The progress view is both a field and a click target.
    view = finder.findRequiredView(source, R.id.profileBoostProgressView, "field 'mProfileBoostProgressView' and method 'onClick'");
    target.mProfileBoostProgressView = finder.castView(view, R.id.profileBoostProgressView, "field 'mProfileBoostProgressView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
    // The add-more button is a click target only and shares onClick with the progress view.
    view = finder.findRequiredView(source, R.id.addMoreDoublersBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Only the two fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mUserImage = null;
    target.mProfileBoostProgressView = null;
  }
}
