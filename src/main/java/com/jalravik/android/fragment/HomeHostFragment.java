/*
 * Parent fragment that, once its view is created, builds a new HomeFragment, passes it the host's
 * i() value through g(), and places it with replaceFragment under the tag home_fragment.
 */
package com.jalravik.android.fragment;

import android.os.Bundle;
import android.view.View;

public class HomeHostFragment extends ParentFragment {
  public HomeHostFragment() {
  }

  public static HomeHostFragment newInstance() {
    return new HomeHostFragment();
  }

  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);
  }

  @Override public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    HomeFragment fragment = HomeFragment.newInstance();
    fragment.g(i());
    replaceFragment(fragment, "home_fragment");
  }
}
