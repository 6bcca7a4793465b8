/*
 * Binds NotReadyFragment's greeting text view and attaches debouncing click listeners to the
 * invite and contact views through ButterKnife's Finder. Those two views are looked up only for
 * their listeners, so unbind clears just the greeting field and leaves the listeners in place.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class NotReadyFragment$$ViewBinder<T extends NotReadyFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hiUserTextView, "field 'mHiUserTextView'");
    target.mHiUserTextView = finder.castView(view, R.id.hiUserTextView, "field 'mHiUserTextView'");
    view = finder.findRequiredView(source, R.id.inviteFriendsBtn, "method 'inviteFriendsOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriendsOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contactUsTextView, "method 'contactUsOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactUsOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHiUserTextView = null;
  }
}
