/*
 * Wires the invite screen's views into its fields. bind looks up thirteen views by id, stores
 * eleven of them cast to their field types, and gives click listeners to five. The Facebook and
 * email buttons get only a listener and no field. unbind sets the eleven stored fields back to
 * null. view is reused for each lookup, so every setOnClickListener must come right after the
 * lookup of its own button.
 */
package com.jalravik.android.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.InviteOptionView;
import com.jalravik.android.view.PendingLikesView;

public class ViralInviteActivity$$ViewBinder<T extends ViralInviteActivity> implements ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the given description when the id isn't found,
    // so each of these views must be in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.heading, "field 'mHeading'");
    target.mHeading = finder.castView(view, R.id.heading, "field 'mHeading'");
    view = finder.findRequiredView(source, R.id.pendingLikesView, "field 'mPendingLikesView'");
    target.mPendingLikesView = finder.castView(view, R.id.pendingLikesView, "field 'mPendingLikesView'");
    view = finder.findRequiredView(source, R.id.existingUsersLayout, "field 'mExistingUsersLayout'");
    target.mExistingUsersLayout = finder.castView(view, R.id.existingUsersLayout, "field 'mExistingUsersLayout'");
    view = finder.findRequiredView(source, R.id.existingUsersRecyclerView, "field 'mExistingUsersRecyclerView'");
    target.mExistingUsersRecyclerView = finder.castView(view, R.id.existingUsersRecyclerView, "field 'mExistingUsersRecyclerView'");
    view = finder.findRequiredView(source, R.id.smsContactsLayout, "field 'mSmsContactsLayout'");
    target.mSmsContactsLayout = finder.castView(view, R.id.smsContactsLayout, "field 'mSmsContactsLayout'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.smsContactsRecyclerView, "field 'mSmsContactsRecyclerView'");
    target.mSmsContactsRecyclerView = finder.castView(view, R.id.smsContactsRecyclerView, "field 'mSmsContactsRecyclerView'");
    view = finder.findRequiredView(source, R.id.sendInviteBtn, "field 'mSendInviteBtn' and method 'onClickSendInviteBtn'");
    target.mSendInviteBtn = finder.castView(view, R.id.sendInviteBtn, "field 'mSendInviteBtn'");
    // Only the send listener also receives finder; the other four get just the binder and the
    // target.
    view.setOnClickListener(new ViralInviteSendClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.facebookMessengerBtn, "field 'mFacebookMessengerBtn' and method 'onFacebookMessengerBtnClick'");
    target.mFacebookMessengerBtn = finder.castView(view, R.id.facebookMessengerBtn, "field 'mFacebookMessengerBtn'");
    view.setOnClickListener(new ViralInviteMessengerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.whatsappBtn, "field 'mWhatsappBtn' and method 'onWhatsappBtnClick'");
    target.mWhatsappBtn = finder.castView(view, R.id.whatsappBtn, "field 'mWhatsappBtn'");
    view.setOnClickListener(new ViralInviteWhatsappClickListener(this, target));
    // No field is bound for this button, so its click listener is its only link to the activity.
    view = finder.findRequiredView(source, R.id.facebookBtn, "method 'onFacebookBtnClick'");
    view.setOnClickListener(new ViralInviteFacebookClickListener(this, target));
    view = finder.findRequiredView(source, R.id.emailBtn, "method 'onEmailBtnClick'");
    view.setOnClickListener(new ViralInviteEmailClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mHeading = null;
    target.mPendingLikesView = null;
    target.mExistingUsersLayout = null;
    target.mExistingUsersRecyclerView = null;
    target.mSmsContactsLayout = null;
    target.mSearchView = null;
    target.mSmsContactsRecyclerView = null;
    target.mSendInviteBtn = null;
    target.mFacebookMessengerBtn = null;
    target.mWhatsappBtn = null;
  }
}
