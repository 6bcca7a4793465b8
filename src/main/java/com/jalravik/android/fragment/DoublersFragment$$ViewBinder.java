/*
 * ButterKnife binder that runs the ParentFragment binding first, then finds the tab layout and
 * view pager by id, throwing if either is missing; unbind clears both after the parent's unbind so
 * no views are held.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.jalravik.android.R;

public class DoublersFragment$$ViewBinder<T extends DoublersFragment> extends ParentFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
