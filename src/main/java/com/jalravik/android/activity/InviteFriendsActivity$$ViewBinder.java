/*
 * Binds the skip text view: bind finds the required view with id skipTextView and casts it into
 * mSkipTextView, and unbind sets the field back to null.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skipTextView, "field 'mSkipTextView'");
    target.mSkipTextView = finder.castView(view, R.id.skipTextView, "field 'mSkipTextView'");
  }

  @Override public void unbind(T target) {
    target.mSkipTextView = null;
  }
}
