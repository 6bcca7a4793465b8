/*
 * ButterKnife binder that runs the ParentFragment binding first, then finds the loadingView id,
 * throwing if it is missing; unbind clears the field after the parent's unbind so no view is held.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.jalravik.android.R;
import com.jalravik.android.view.LoadingView;

public class DoubleOnlyWorksWithAFriendFragment$$ViewBinder<T extends DoubleOnlyWorksWithAFriendFragment> extends ParentFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loadingView, "field 'mLoadingView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLoadingView = null;
  }
}
