/*
 * Wires the contact-picking screen's views into its fields once its layout is set. bind looks up
 * the toolbar, the contact list and the button by id, stores each cast result in the activity, and
 * gives the button a click listener. unbind sets the three fields back to null.
 */
package com.jalravik.android.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;
import com.jalravik.android.view.DoubleButton;

public class ReferralSelectContactsActivity$$ViewBinder<T extends ReferralSelectContactsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.contactsRecyclerView, "field 'mContactsRecyclerView'");
    target.mContactsRecyclerView = finder.castView(view, R.id.contactsRecyclerView, "field 'mContactsRecyclerView'");
    view = finder.findRequiredView(source, R.id.getFreeWoosBtn, "field 'mFreeWoosBtn' and method 'onClickGetFreeWoosBtn'");
    target.mFreeWoosBtn = finder.castView(view, R.id.getFreeWoosBtn, "field 'mFreeWoosBtn'");
    // setOnClickListener acts on view, which at this point holds the button from the lookup above.
    view.setOnClickListener(new ReferralSelectContactsButtonListener(this, target, finder));
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mContactsRecyclerView = null;
    target.mFreeWoosBtn = null;
  }
}
