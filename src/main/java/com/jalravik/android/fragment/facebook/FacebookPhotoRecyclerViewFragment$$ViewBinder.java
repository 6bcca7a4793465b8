/*
 * Binds FacebookPhotoRecyclerViewFragment's photo grid and loading view from the given source and
 * nulls both fields on unbind; unlike the picker's binder, no parent binder runs.
 */
package com.jalravik.android.fragment.facebook;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;
import com.jalravik.android.view.FBPhotoPickerRecyclerView;
import com.jalravik.android.view.LoadingView;

public class FacebookPhotoRecyclerViewFragment$$ViewBinder<T extends FacebookPhotoRecyclerViewFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // Both ids are required: a layout missing either makes bind fail with the quoted field text.
    // The fragment calls ButterKnife.bind before setupRecyclerView, so the grid is set by then.
    view = finder.findRequiredView(source, R.id.facebookPhotoPickerRecyclerView, "field 'mFacebookPhotoRecyclerView'");
    target.mFacebookPhotoRecyclerView = finder.castView(view, R.id.facebookPhotoPickerRecyclerView, "field 'mFacebookPhotoRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loadingView, "field 'mLoadingView'");
  }

  @Override public void unbind(T target) {
    target.mFacebookPhotoRecyclerView = null;
    target.mLoadingView = null;
  }
}
