/*
 * Debounced click handler for the send-invite button. Finder.castParam casts the clicked view to
 * DoubleButton before onClickSendInviteBtn receives it. The names and indexes passed along only
 * describe the failure if the view has another type.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.view.DoubleButton;

class ViralInviteSendClickListener extends DebouncingOnClickListener
{
	final ViralInviteActivity$$ViewBinder	binder;
	final ViralInviteActivity	activity;
	final Finder	finder;

	ViralInviteSendClickListener(
									ViralInviteActivity$$ViewBinder viralInviteActivity$$ViewBinder,
									ViralInviteActivity viralInviteActivity,
									Finder finder) {
		super();
		binder = viralInviteActivity$$ViewBinder;
		activity = viralInviteActivity;
		this.finder = finder;
	}

	@Override
  public void doClick(View view) {
    activity.onClickSendInviteBtn(finder.<DoubleButton>castParam(view, "doClick", 0, "onClickSendInviteBtn", 0));
  }
}
