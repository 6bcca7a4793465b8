/*
 * Binds StoreUnderlay's single text view from the layout; the id must be present in source or
 * findRequiredView fails.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.jalravik.android.R;

public class StoreUnderlay$$ViewBinder<T extends com.jalravik.android.dialog.StoreUnderlay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
  }

  /**
   * Clearing the field makes later setMessage calls no-ops.
   */
  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
