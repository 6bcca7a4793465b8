/*
 * Maps seek bar progress to a search distance, saves it into the fragment's settings when they
 * exist, and refreshes the maximum-distance label on every change.
 */
package com.jalravik.android.fragment;

import android.widget.SeekBar;

import com.jalravik.android.R;

class DistanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final SettingsFragment mFragment;

  DistanceSeekBarListener(SettingsFragment mFragment) {
    this.mFragment = mFragment;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
    // The seek bar starts at a distance of 5
    int distance = 5 + i;
    // Progress 20 gives a distance of 25. While settings is still null the value is not saved, but
    // the label below still shows it.
    if (mFragment.settings != null) {
      mFragment.settings.setSearchDistance(distance);
    }
    mFragment.mMaximumDistanceTextView.setText(
        mFragment.a(R.string.maximum_distance_value, distance));
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
