/*
 * Debounced click handler holding ViralInviteActivity's view binder and the activity. Its doClick
 * calls onFacebookBtnClick and ignores the clicked view.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViralInviteFacebookClickListener extends DebouncingOnClickListener
{
	final ViralInviteActivity$$ViewBinder	binder;
	final ViralInviteActivity	activity;

	ViralInviteFacebookClickListener(
										ViralInviteActivity$$ViewBinder viralInviteActivity$$ViewBinder,
										ViralInviteActivity viralInviteActivity) {
		super();
		binder = viralInviteActivity$$ViewBinder;
		activity = viralInviteActivity;
	}

	@Override
  public void doClick(View view) {
    activity.onFacebookBtnClick();
  }
}
