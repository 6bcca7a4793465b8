/*
 * Connects MyDoublersFragment to its inflated layout. bind finds each required view by id, stores
 * the list, empty and loading views in the fragment's fields and sets the add-partner button's
 * click listener, and unbind clears those three fields.
 */
package com.jalravik.android.fragment.doublers;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class MyDoublersFragment$$ViewBinder<T extends com.jalravik.android.fragment.doublers.MyDoublersFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doublersList, "field 'mDoublersList'");
    target.mDoublersList = finder.castView(view, R.id.doublersList, "field 'mDoublersList'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    // The empty view is kept as a plain View, so no cast is needed.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loadingView, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.addDoubleDatingPartnerBtn, "method 'onAddDoubleDatingPartnerBtnClick'");
    // The listener forwards taps to onAddDoubleDatingPartnerBtnClick.
    view.setOnClickListener(new AddPartnerClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mDoublersList = null;
    target.mEmptyView = null;
    target.mLoadingView = null;
  }
}
