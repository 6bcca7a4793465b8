/*
 * Debounced click handler, built with IntroActivity's view binder and the activity. Its doClick
 * passes the clicked view on to launchPrivacyScreen.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IntroPrivacyClickListener extends DebouncingOnClickListener
{
	final IntroActivity$$ViewBinder	binder;
	final IntroActivity	activity;

	IntroPrivacyClickListener(
								IntroActivity$$ViewBinder introActivity$$ViewBinder,
								IntroActivity introActivity) {
		super();
		binder = introActivity$$ViewBinder;
		activity = introActivity;
	}

	@Override
  public void doClick(View view) {
    activity.launchPrivacyScreen(view);
  }
}
