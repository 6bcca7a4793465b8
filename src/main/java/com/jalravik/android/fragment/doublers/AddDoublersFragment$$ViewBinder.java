/*
 * Connects AddDoublersFragment to its inflated layout. bind finds each required view by id, casts
 * it into the fragment's fields and sets the invite button's click listener, and unbind clears
 * those fields again.
 */
package com.jalravik.android.fragment.doublers;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class AddDoublersFragment$$ViewBinder<T extends com.jalravik.android.fragment.doublers.AddDoublersFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addDoublersRecyclerView, "field 'mDoublersList'");
    target.mDoublersList = finder.castView(view, R.id.addDoublersRecyclerView, "field 'mDoublersList'");
    view = finder.findRequiredView(source, R.id.inviteFriendsLayout, "field 'mInviteFriendsLayout'");
    target.mInviteFriendsLayout = finder.castView(view, R.id.inviteFriendsLayout, "field 'mInviteFriendsLayout'");
    view = finder.findRequiredView(source, R.id.inviteFriendsBtn, "method 'onInviteFriendsBtnClick'");
    // The listener holds the fragment and calls onInviteFriendsBtnClick on each tap.
    view.setOnClickListener(new InviteFriendsClickListener(this, target));
  }

  /**
   * The button's listener is left in place; only the two field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mDoublersList = null;
    target.mInviteFriendsLayout = null;
  }
}
