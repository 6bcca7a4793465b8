/*
 * Binds MainActivity's six view fields to views found in the given source, and clears them again.
 * bind looks up each id through the finder, casts the view to the field's type and assigns it.
 * unbind nulls the same fields. The string passed with each lookup names the field, so the finder
 * can report which binding failed.
 */
package com.jalravik.android.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.view.DoubleNavigationHeaderView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.navView, "field 'mNavView'");
    target.mNavView = finder.castView(view, R.id.navView, "field 'mNavView'");
    view = finder.findRequiredView(source, R.id.fragmentContainer, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragmentContainer, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.navHeaderView, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.navHeaderView, "field 'mHeaderView'");
    view = finder.findRequiredView(source, R.id.drawerList, "field 'mDrawerList'");
    target.mDrawerList = finder.castView(view, R.id.drawerList, "field 'mDrawerList'");
  }

  /**
   * Clears exactly the fields bind set, so code that runs on the target afterwards sees null
   * views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mNavView = null;
    target.fragmentContainer = null;
    target.mHeaderView = null;
    target.mDrawerList = null;
  }
}
