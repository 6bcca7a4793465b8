/*
 * Reacts to range bar pin moves on the settings screen by updating the ages label and the search
 * age limits. It does nothing until mFragment.ensureSettingsLoaded() returns true.
 */
package com.jalravik.android.fragment;

import com.appyvet.rangebar.RangeBar;
import com.jalravik.android.R;

class AgeRangeChangeListener implements com.appyvet.rangebar.k {
  final SettingsFragment mFragment;

  AgeRangeChangeListener(SettingsFragment mFragment) {
    this.mFragment = mFragment;
  }

  @Override
  public void a(RangeBar rangeBar,
      int leftPinIndex,
      int rightPinIndex,
      String leftPinValue,
      String rightPinValue) {
    if (mFragment.ensureSettingsLoaded()) {

      // The upper limit of 55 is displayed as "55+"
      String rightPinLabel = rightPinValue;
      if (rightPinValue.equals(String.valueOf(55))) {
        rightPinLabel = rightPinValue + "+";
      }

      mFragment.mAgesValueTextView.setText(mFragment.a(R.string.show_ages_value,
          new Object[] { leftPinValue, rightPinLabel }));
      // The stored limits use the raw pin values: pins "18" and "55" pass "18" and "55+" to the
      // label but store 18 and 55. A non-numeric pin value would throw NumberFormatException here.
      mFragment.settings.setSearchAgeFrom(Integer.parseInt(leftPinValue));
      mFragment.settings.setSearchAgeTo(Integer.parseInt(rightPinValue));
    }
  }
}
