/*
 * Routes a debounced click to PhotoCropFragment.onCancelButtonPressed. The ButterKnife base class
 * filters rapid repeat clicks before doClick runs.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoCropCancelClickListener extends DebouncingOnClickListener {
  final PhotoCropFragment$$ViewBinder mBinder;
  final PhotoCropFragment mFragment;

  PhotoCropCancelClickListener(PhotoCropFragment$$ViewBinder mBinder,
      PhotoCropFragment mFragment) {
    super();
    this.mBinder = mBinder;
    this.mFragment = mFragment;
  }

  @Override
  public void doClick(View view) {
    mFragment.onCancelButtonPressed();
  }
}
