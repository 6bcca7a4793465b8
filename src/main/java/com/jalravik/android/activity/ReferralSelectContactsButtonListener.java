/*
 * Debounced click handler for the get-free-woos button. Finder.castParam casts the clicked view to
 * DoubleButton before onClickGetFreeWoosBtn receives it. The method names and indexes passed along
 * only describe the failure if the view has another type.
 */
package com.jalravik.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.view.DoubleButton;

class ReferralSelectContactsButtonListener extends DebouncingOnClickListener
{
	final ReferralSelectContactsActivity$$ViewBinder	binder;
	final ReferralSelectContactsActivity	activity;
	final Finder	finder;

	ReferralSelectContactsButtonListener(
											ReferralSelectContactsActivity$$ViewBinder viewBinder,
											ReferralSelectContactsActivity activity,
											Finder finder) {
		super();
		binder = viewBinder;
		this.activity = activity;
		this.finder = finder;
	}

	@Override
  public void doClick(View view) {
    activity.onClickGetFreeWoosBtn(finder.<DoubleButton>castParam(view, "doClick", 0, "onClickGetFreeWoosBtn", 0));
  }
}
