/*
 * ButterKnife view binder for InviteSentDialogFragment. bind stores three views in the fragment's
 * fields and attaches debounced click listeners to five views, each calling the matching handler
 * with no arguments. unbind clears only those three fields. The listeners stay on the views
 * themselves.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class InviteSentDialogFragment$$ViewBinder<T extends InviteSentDialogFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The message text view is bound as a field only and gets no click handler.
    view = finder.findRequiredView(source, R.id.inviteSentTextView, "field 'mInviteSentTextView'");
    // castView checks that the found view fits the field's type and fails with the description if
    // it does not.
    target.mInviteSentTextView = finder.castView(view, R.id.inviteSentTextView, "field 'mInviteSentTextView'");
    // The Messenger and WhatsApp buttons are both fields and click targets, because the fragment
    // changes their visibility.
    view = finder.findRequiredView(source, R.id.facebookMessengerBtn, "field 'mFacebookMessengerBtn' and method 'onFacebookMessengerBtnClick'");
    target.mFacebookMessengerBtn = finder.castView(view, R.id.facebookMessengerBtn, "field 'mFacebookMessengerBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onFacebookMessengerBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.whatsappBtn, "field 'mWhatsappBtn' and method 'onWhatsappBtnClick'");
    target.mWhatsappBtn = finder.castView(view, R.id.whatsappBtn, "field 'mWhatsappBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onWhatsappBtnClick();
        }
      });
    // The Facebook, email and "not now" buttons get click handlers only, because the fragment
    // never touches them directly.
    view = finder.findRequiredView(source, R.id.facebookBtn, "method 'onFacebookBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onFacebookBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.emailBtn, "method 'onEmailBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onEmailBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.notNowBtn, "method 'onNotNowBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onNotNowBtnClick();
        }
      });
  }

  /**
   * Nulling the fields means the fragment holds no references to the old views after unbind.
   */
  @Override public void unbind(T target) {
    target.mInviteSentTextView = null;
    target.mFacebookMessengerBtn = null;
    target.mWhatsappBtn = null;
  }
}
