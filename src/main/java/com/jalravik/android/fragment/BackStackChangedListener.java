/*
 * When a() is called, this sets ParentFragment.rootTag to the tag of the entry at index fm.d() - 1
 * of the fragment's o() manager and calls h(true) on the fragment under that tag. When fm.d() is
 * not above zero, it calls h(true) on the parent fragment itself.
 */
package com.jalravik.android.fragment;

import android.support.v4.app.ah;
import android.support.v4.app.aj;

class BackStackChangedListener implements aj {

  final ParentFragment fragment;

  BackStackChangedListener(ParentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void a() {
    ah fm = fragment.o();
    if (fm.d() > 0) {
      fragment.rootTag = fm.a(fm.d() - 1).c();
      fm.a(fragment.rootTag).h(true);
    } else {
      fragment.h(true);
    }

    // With three entries, index 2 has just been given h(true), and the fragment at index 1 gets
    // h(false); with fewer than two entries nothing gets h(false).
    if (fm.d() >= 2) {
      fm.a(fm.a(fm.d() - 2).c()).h(false);
    }
  }
}
