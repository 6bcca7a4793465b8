/*
 * Connects BranchPairInviteFragment's view fields to an inflated layout and clears them again.
 * bind finds each required view by id, casts it to the field's type and stores it, then attaches a
 * BranchPairClickListener to the promise layout. unbind nulls the same twelve fields. Both lists
 * must match the bound fields declared in the fragment.
 */
package com.jalravik.android.fragment.branch;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class BranchPairInviteFragment$$ViewBinder<T extends BranchPairInviteFragment> implements ViewBinder<T> {
  /**
   * Any id missing from source, or any view whose class does not fit its field, makes
   * findRequiredView or castView throw with the field named in the description string.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userAndDoublerPhotosView, "field 'mUserAndDoublerPhotosView'");
    target.mUserAndDoublerPhotosView = finder.castView(view, R.id.userAndDoublerPhotosView, "field 'mUserAndDoublerPhotosView'");
    view = finder.findRequiredView(source, R.id.pairPhotosView, "field 'mPairPhotosView'");
    target.mPairPhotosView = finder.castView(view, R.id.pairPhotosView, "field 'mPairPhotosView'");
    view = finder.findRequiredView(source, R.id.doublerWantsToPairUpTextView, "field 'mDoublerWantsToPairUpTextView'");
    target.mDoublerWantsToPairUpTextView = finder.castView(view, R.id.doublerWantsToPairUpTextView, "field 'mDoublerWantsToPairUpTextView'");
    view = finder.findRequiredView(source, R.id.userAndUserTextView, "field 'mUserAndUserTextView'");
    target.mUserAndUserTextView = finder.castView(view, R.id.userAndUserTextView, "field 'mUserAndUserTextView'");
    view = finder.findRequiredView(source, R.id.notLoggedInLayout, "field 'mNotLoggedInLayout'");
    target.mNotLoggedInLayout = finder.castView(view, R.id.notLoggedInLayout, "field 'mNotLoggedInLayout'");
    view = finder.findRequiredView(source, R.id.signInWithFacebookToSeeTextView, "field 'mSignInWithFacebookToSeeTextView'");
    target.mSignInWithFacebookToSeeTextView = finder.castView(view, R.id.signInWithFacebookToSeeTextView, "field 'mSignInWithFacebookToSeeTextView'");
    view = finder.findRequiredView(source, R.id.signInWithButton, "field 'mSignInWithButton'");
    target.mSignInWithButton = finder.castView(view, R.id.signInWithButton, "field 'mSignInWithButton'");
    view = finder.findRequiredView(source, R.id.signInWithoutButton, "field 'mSignInWithoutButton'");
    target.mSignInWithoutButton = finder.castView(view, R.id.signInWithoutButton, "field 'mSignInWithoutButton'");
    view = finder.findRequiredView(source, R.id.loggedInLayout, "field 'mLoggedInLayout'");
    target.mLoggedInLayout = finder.castView(view, R.id.loggedInLayout, "field 'mLoggedInLayout'");
    // The field is mPairWithToSeeTextView while the id is pairUpWithToSeeTextView; the description
    // string uses the field name, so an error here reports the field rather than the id.
    view = finder.findRequiredView(source, R.id.pairUpWithToSeeTextView, "field 'mPairWithToSeeTextView'");
    target.mPairWithToSeeTextView = finder.castView(view, R.id.pairUpWithToSeeTextView, "field 'mPairWithToSeeTextView'");
    view = finder.findRequiredView(source, R.id.doubleUpWithBtn, "field 'mDoubleUpWithBtn'");
    target.mDoubleUpWithBtn = finder.castView(view, R.id.doubleUpWithBtn, "field 'mDoubleUpWithBtn'");
    view = finder.findRequiredView(source, R.id.noThanksBtn, "field 'mNoThanksBtn'");
    target.mNoThanksBtn = finder.castView(view, R.id.noThanksBtn, "field 'mNoThanksBtn'");
    // The promise layout has no field of its own; it only gets the listener, which holds the
    // fragment as its target.
    view = finder.findRequiredView(source, R.id.doublePromiseLayout, "method 'handlePromiseLayoutOnClick'");
    view.setOnClickListener(new BranchPairClickListener(this, target));
  }

  /**
   * The listener set in bind is not removed here, so the promise layout view keeps its reference
   * to the fragment.
   */
  @Override public void unbind(T target) {
    target.mUserAndDoublerPhotosView = null;
    target.mPairPhotosView = null;
    target.mDoublerWantsToPairUpTextView = null;
    target.mUserAndUserTextView = null;
    target.mNotLoggedInLayout = null;
    target.mSignInWithFacebookToSeeTextView = null;
    target.mSignInWithButton = null;
    target.mSignInWithoutButton = null;
    target.mLoggedInLayout = null;
    target.mPairWithToSeeTextView = null;
    target.mDoubleUpWithBtn = null;
    target.mNoThanksBtn = null;
  }
}
