/*
 * Binds BranchInviteActivity's fragment container: bind looks up the required view with id
 * fragmentContainer in source, casts it and stores it in mFragmentContainer, and unbind sets that
 * field back to null.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class BranchInviteActivity$$ViewBinder<T extends BranchInviteActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmentContainer, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragmentContainer, "field 'mFragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.mFragmentContainer = null;
  }
}
