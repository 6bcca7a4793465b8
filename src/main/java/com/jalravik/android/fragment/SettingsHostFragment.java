/*
 * Parent fragment that places a new SettingsFragment under the tag settings_fragment once its view
 * exists. It forwards onFragmentReady to that child when a lookup by that tag finds it.
 */
package com.jalravik.android.fragment;

import android.os.Bundle;
import android.view.View;

public class SettingsHostFragment extends ParentFragment {
  public SettingsHostFragment() {
  }

  public static SettingsHostFragment newInstance() {
    return new SettingsHostFragment();
  }

  @Override public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    replaceFragment(SettingsFragment.newInstance(), "settings_fragment");
  }

  @Override public void onFragmentReady() {
    super.onFragmentReady();
    BaseFragment fragment = (BaseFragment) o().a("settings_fragment");
    // A null lookup result skips the forward.
    if (fragment != null) fragment.onFragmentReady();
  }
}
