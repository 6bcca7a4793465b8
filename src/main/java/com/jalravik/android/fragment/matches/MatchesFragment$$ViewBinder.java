/*
 * Binds MatchesFragment's layout, tabs, pager, empty-state layout and loading view by id, and
 * hooks a click listener onto the invite-friends button. unbind clears the five view fields.
 */
package com.jalravik.android.fragment.matches;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;
import com.jalravik.android.view.LoadingView;

public class MatchesFragment$$ViewBinder<T extends MatchesFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // Each lookup is required; a missing id or a view of the wrong type makes bind fail with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.matchesLayout, "field 'mMatchesLayout'");
    target.mMatchesLayout = finder.castView(view, R.id.matchesLayout, "field 'mMatchesLayout'");
    view = finder.findRequiredView(source, R.id.matchesTabLayout, "field 'mMatchesTabLayout'");
    target.mMatchesTabLayout = finder.castView(view, R.id.matchesTabLayout, "field 'mMatchesTabLayout'");
    view = finder.findRequiredView(source, R.id.matchesViewPager, "field 'mMatchesViewPager'");
    target.mMatchesViewPager = finder.castView(view, R.id.matchesViewPager, "field 'mMatchesViewPager'");
    view = finder.findRequiredView(source, R.id.noMatchesLayout, "field 'mNoMatchesLayout'");
    target.mNoMatchesLayout = finder.castView(view, R.id.noMatchesLayout, "field 'mNoMatchesLayout'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loadingView, "field 'mLoadingView'");
    // The button is looked up only to attach an InviteFriendsClickListener built from this binder
    // and the target, and is kept in no field. The quoted text names onInviteFriendsBtnCLick as
    // the bound method.
    view = finder.findRequiredView(source, R.id.inviteFriendsBtn, "method 'onInviteFriendsBtnCLick'");
    view.setOnClickListener(new InviteFriendsClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the button's listener stays attached.
    target.mMatchesLayout = null;
    target.mMatchesTabLayout = null;
    target.mMatchesViewPager = null;
    target.mNoMatchesLayout = null;
    target.mLoadingView = null;
  }
}
