/*
 * Fixed two-page state adapter for DoublersFragment. a(int) builds a new MyDoublersFragment for
 * position 0 or an AddDoublersFragment for position 1, and b(int) returns their titles from the
 * my_doublers and add_doublers strings through the host fragment.
 */
package com.jalravik.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ah;

import com.jalravik.android.R;
import com.jalravik.android.fragment.doublers.AddDoublersFragment;
import com.jalravik.android.fragment.doublers.MyDoublersFragment;

class DoublersPagerAdapter extends FragmentStatePagerAdapter {

  final DoublersFragment fragment;

  public DoublersPagerAdapter(DoublersFragment fragment, ah fm) {
    super(fm);
    this.fragment = fragment;
  }

  @Override public Fragment a(int position) {
    Fragment result = null;
    switch (position) {
      case 0:
        result = MyDoublersFragment.newInstance();
        ((MyDoublersFragment) result).setPartnerListener(fragment);
        break;
      case 1:
        result = AddDoublersFragment.newInstance(true);
        break;
    }
    // A position other than 0 or 1 gets a plain new Fragment rather than null.
    return result == null ? new Fragment() : result;
  }

  @Override public int b() {
    // The count of two matches the two positions that a(int) and b(int) handle.
    return 2;
  }

  @Override public CharSequence b(int position) {
    String title = null;
    switch (position) {
      case 0:
        title = fragment.c_(R.string.my_doublers);
        break;
      case 1:
        title = fragment.c_(R.string.add_doublers);
        break;
    }
    // Unknown positions get an empty title instead of null.
    return title == null ? "" : title;
  }
}
