/*
 * ButterKnife binder that finds the four views, throwing on any missing id, and wires the two
 * clickable views to listeners that call keepDoubling and tellYourFriends on the target. Unlike
 * the ParentFragment binders, it calls no super bind or unbind.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class DoubleTroubleFragment$$ViewBinder<T extends DoubleTroubleFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doubleTroubleUserOneImageView, "field 'mDoubleTroubleUserOneImageView'");
    target.mDoubleTroubleUserOneImageView = finder.castView(view, R.id.doubleTroubleUserOneImageView, "field 'mDoubleTroubleUserOneImageView'");
    view = finder.findRequiredView(source, R.id.doubleTroubleUserTwoImageView, "field 'mDoubleTroubleUserTwoImageView'");
    target.mDoubleTroubleUserTwoImageView = finder.castView(view, R.id.doubleTroubleUserTwoImageView, "field 'mDoubleTroubleUserTwoImageView'");
    view = finder.findRequiredView(source, R.id.doubleTroubleUserAlsoLikedTextView, "field 'mDoubleTroubleUserAlsoLikedTextView'");
    target.mDoubleTroubleUserAlsoLikedTextView = finder.castView(view, R.id.doubleTroubleUserAlsoLikedTextView, "field 'mDoubleTroubleUserAlsoLikedTextView'");
    view = finder.findRequiredView(source, R.id.doubleTroubleUserAlsoLikedList, "field 'mDoubleTroubleUserAlsoLikedList'");
    target.mDoubleTroubleUserAlsoLikedList = finder.castView(view, R.id.doubleTroubleUserAlsoLikedList, "field 'mDoubleTroubleUserAlsoLikedList'");
    // The description string is used only in the error when the view is missing.
    view = finder.findRequiredView(source, R.id.keepDoublingBtn, "method 'keepDoubling'");
    // Each listener is given this binder and the target fragment.
    view.setOnClickListener(new KeepDoublingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tellYourFriendsTextView, "method 'tellYourFriends'");
    view.setOnClickListener(new TellFriendsClickListener(this, target));
  }

  /**
   * Only the four fields are cleared; the click listeners stay set on the views, which the
   * fragment no longer references.
   */
  @Override public void unbind(T target) {
    target.mDoubleTroubleUserOneImageView = null;
    target.mDoubleTroubleUserTwoImageView = null;
    target.mDoubleTroubleUserAlsoLikedTextView = null;
    target.mDoubleTroubleUserAlsoLikedList = null;
  }
}
