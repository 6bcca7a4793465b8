/*
 * Finds facebookLoginBtn in the source, casts it to LoginButton for PrivacyInfoActivity's
 * mLoginButton, and nulls that field on unbind. A missing id makes findRequiredView fail.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.jalravik.android.R;

public class PrivacyInfoActivity$$ViewBinder<T extends PrivacyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.facebookLoginBtn, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.facebookLoginBtn, "field 'mLoginButton'");
  }

  @Override public void unbind(T target) {
    target.mLoginButton = null;
  }
}
