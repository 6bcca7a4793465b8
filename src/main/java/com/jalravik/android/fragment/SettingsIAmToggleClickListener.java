/*
 * Routes a debounced click to SettingsFragment.toggleIAmCheckBoxes with the clicked view cast to
 * CheckedTextView.
 */
package com.jalravik.android.fragment;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class SettingsIAmToggleClickListener extends DebouncingOnClickListener {
  final SettingsFragment$$ViewBinder mBinder;
  final SettingsFragment mFragment;
  final ButterKnife.Finder mFinder;

  SettingsIAmToggleClickListener(SettingsFragment$$ViewBinder mBinder,
      SettingsFragment mFragment, ButterKnife.Finder mFinder) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
    this.mFinder = mFinder;
  }

  @Override
  public void doClick(View view) {
    // If the view is not a CheckedTextView, castParam fails with a message built from the method
    // names and parameter positions given here.
    mFragment.toggleIAmCheckBoxes(mFinder.<CheckedTextView>castParam(view, "doClick", 0, "toggleIAmCheckBoxes", 0));
  }
}
