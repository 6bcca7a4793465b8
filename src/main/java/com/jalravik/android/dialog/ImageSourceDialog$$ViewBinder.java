/*
 * ButterKnife view binder for ImageSourceDialog. It finds the two source options in the inflated
 * layout and routes a click on either one to the dialog's onImageSourceClicked, passing the
 * clicked view.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class ImageSourceDialog$$ViewBinder<T extends ImageSourceDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.libraryTextView, "method 'onImageSourceClicked'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onImageSourceClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.facebookTextView, "method 'onImageSourceClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onImageSourceClicked(v);
        }
      });
  }

  /**
   * No fields are bound, only listeners, so there is nothing to clear here.
   */
  @Override public void unbind(T target) {
  }
}
