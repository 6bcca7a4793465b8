/*
 * Binds DoublerMatchesFragment's header view and recycler view by id, and nulls both on unbind.
 */
package com.jalravik.android.fragment.matches;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;
import com.jalravik.android.view.DoublerMatchesView;

public class DoublerMatchesFragment$$ViewBinder<T extends DoublerMatchesFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // Both views are required: a layout without either id makes bind fail with the quoted field
    // text, and castView checks that the view fits the field's type.
    view = finder.findRequiredView(source, R.id.doublerMatchesView, "field 'mDoublerMatchesView'");
    target.mDoublerMatchesView = finder.castView(view, R.id.doublerMatchesView, "field 'mDoublerMatchesView'");
    view = finder.findRequiredView(source, R.id.doublerMatchesRecyclerView, "field 'mDoublerMatchesRecyclerView'");
    target.mDoublerMatchesRecyclerView = finder.castView(view, R.id.doublerMatchesRecyclerView, "field 'mDoublerMatchesRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the views themselves are left untouched.
    target.mDoublerMatchesView = null;
    target.mDoublerMatchesRecyclerView = null;
  }
}
