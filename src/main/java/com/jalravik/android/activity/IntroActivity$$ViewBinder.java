/*
 * Wires IntroActivity's views: bind looks up four required views by id, casts each into its
 * matching field, and attaches an IntroPrivacyClickListener to doublePromiseLayout; each
 * description string names the field or method the view is for. unbind clears only the four fields
 * and leaves the click listener on its view.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.introHeaderTextView, "field 'mIntroHeaderTextView'");
    target.mIntroHeaderTextView = finder.castView(view, R.id.introHeaderTextView, "field 'mIntroHeaderTextView'");
    view = finder.findRequiredView(source, R.id.introSubtitleTextView, "field 'mIntroSubtitleTextView'");
    target.mIntroSubtitleTextView = finder.castView(view, R.id.introSubtitleTextView, "field 'mIntroSubtitleTextView'");
    view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.viewPagerIndicator, "field 'mViewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.facebookLoginBtn, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.facebookLoginBtn, "field 'mLoginButton'");
    // This view is looked up only to attach the listener, built from this binder and the target;
    // no field keeps it.
    view = finder.findRequiredView(source, R.id.doublePromiseLayout, "method 'launchPrivacyScreen'");
    view.setOnClickListener(new IntroPrivacyClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mIntroHeaderTextView = null;
    target.mIntroSubtitleTextView = null;
    target.mViewPagerIndicator = null;
    target.mLoginButton = null;
  }
}
