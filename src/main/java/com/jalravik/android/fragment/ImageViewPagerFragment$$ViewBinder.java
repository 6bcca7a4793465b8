/*
 * Binds ImageViewPagerFragment's pager and indicator views from the inflated layout through
 * ButterKnife's Finder, and fails with the field description if either id is missing or has the
 * wrong type. unbind nulls both fields.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class ImageViewPagerFragment$$ViewBinder<T extends ImageViewPagerFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageViewPager, "field 'mImageViewPager'");
    target.mImageViewPager = finder.castView(view, R.id.imageViewPager, "field 'mImageViewPager'");
    view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.viewPagerIndicator, "field 'mViewPagerIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mImageViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
