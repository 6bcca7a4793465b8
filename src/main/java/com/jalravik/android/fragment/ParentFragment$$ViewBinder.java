/*
 * Finds the required view with id fragmentContainer in the source and stores it, cast, in the
 * target's mFragmentContainer. The finder reports the field name if the view is missing, and
 * unbind clears the field.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class ParentFragment$$ViewBinder<T extends ParentFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmentContainer, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragmentContainer, "field 'mFragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.mFragmentContainer = null;
  }
}
