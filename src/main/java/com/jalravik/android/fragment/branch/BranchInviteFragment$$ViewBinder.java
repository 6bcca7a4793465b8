/*
 * Connects BranchInviteFragment's view fields to an inflated layout and clears them again. bind
 * looks up each required view by id, casts it to the field's type and assigns it, then attaches a
 * BranchInviteClickListener to the promise layout. unbind nulls the same fields so the fragment no
 * longer holds its views. Both methods have to stay in step with the bound fields declared in the
 * fragment.
 */
package com.jalravik.android.fragment.branch;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class BranchInviteFragment$$ViewBinder<T extends BranchInviteFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and castView throws if the view does
   * not fit the field's type. Each names the field through the description string, so a layout
   * change fails here at bind time rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userImage, "field 'mUserImage'");
    target.mUserImage = finder.castView(view, R.id.userImage, "field 'mUserImage'");
    view = finder.findRequiredView(source, R.id.userNameTextView, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.userNameTextView, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.userWantsToDateTextView, "field 'mUserWantsToDateTextView'");
    target.mUserWantsToDateTextView = finder.castView(view, R.id.userWantsToDateTextView, "field 'mUserWantsToDateTextView'");
    view = finder.findRequiredView(source, R.id.notLoggedInLayout, "field 'mNotLoggedInLayout'");
    target.mNotLoggedInLayout = finder.castView(view, R.id.notLoggedInLayout, "field 'mNotLoggedInLayout'");
    view = finder.findRequiredView(source, R.id.loginWithFacebookAndYouWillBothTextView, "field 'mLoginWithFacebookAndYouWillBothTextView'");
    target.mLoginWithFacebookAndYouWillBothTextView = finder.castView(view, R.id.loginWithFacebookAndYouWillBothTextView, "field 'mLoginWithFacebookAndYouWillBothTextView'");
    view = finder.findRequiredView(source, R.id.signInWithButton, "field 'mSignInWithButton'");
    target.mSignInWithButton = finder.castView(view, R.id.signInWithButton, "field 'mSignInWithButton'");
    view = finder.findRequiredView(source, R.id.signInWithoutButton, "field 'mSignInWithoutButton'");
    target.mSignInWithoutButton = finder.castView(view, R.id.signInWithoutButton, "field 'mSignInWithoutButton'");
    view = finder.findRequiredView(source, R.id.loggedInLayout, "field 'mLoggedInLayout'");
    target.mLoggedInLayout = finder.castView(view, R.id.loggedInLayout, "field 'mLoggedInLayout'");
    view = finder.findRequiredView(source, R.id.doubleUpWithTextView, "field 'mDoubleUpWithTextView'");
    target.mDoubleUpWithTextView = finder.castView(view, R.id.doubleUpWithTextView, "field 'mDoubleUpWithTextView'");
    view = finder.findRequiredView(source, R.id.doubleUpWithBtn, "field 'mDoubleUpWithBtn'");
    target.mDoubleUpWithBtn = finder.castView(view, R.id.doubleUpWithBtn, "field 'mDoubleUpWithBtn'");
    view = finder.findRequiredView(source, R.id.noThanksBtn, "field 'mNoThanksBtn'");
    target.mNoThanksBtn = finder.castView(view, R.id.noThanksBtn, "field 'mNoThanksBtn'");
    // The promise layout is not kept in a field; it only gets a listener, and that listener
    // receives the fragment itself as its target.
    view = finder.findRequiredView(source, R.id.doublePromiseLayout, "method 'handlePromiseLayoutOnClick'");
    view.setOnClickListener(new BranchInviteClickListener(this, target));
  }

  /**
   * Only the eleven view fields are nulled; the listener stays set on the promise layout view and
   * keeps its reference to the fragment for as long as that view lives.
   */
  @Override public void unbind(T target) {
    target.mUserImage = null;
    target.mUserNameTextView = null;
    target.mUserWantsToDateTextView = null;
    target.mNotLoggedInLayout = null;
    target.mLoginWithFacebookAndYouWillBothTextView = null;
    target.mSignInWithButton = null;
    target.mSignInWithoutButton = null;
    target.mLoggedInLayout = null;
    target.mDoubleUpWithTextView = null;
    target.mDoubleUpWithBtn = null;
    target.mNoThanksBtn = null;
  }
}
