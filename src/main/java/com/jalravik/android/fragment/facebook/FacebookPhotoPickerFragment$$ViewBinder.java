/*
 * Binds FacebookPhotoPickerFragment's tab layout and pager from the inflated views and nulls them
 * on unbind, calling the ParentFragment binder first in both directions.
 */
package com.jalravik.android.fragment.facebook;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.jalravik.android.R;
import com.jalravik.android.fragment.ParentFragment$$ViewBinder;

public class FacebookPhotoPickerFragment$$ViewBinder<T extends FacebookPhotoPickerFragment>
    extends ParentFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: a missing id makes bind fail with the quoted field text, and
    // castView reports a view whose type does not fit the field.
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
