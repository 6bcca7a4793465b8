/*
 * Binds PairDetailActivity's pager, controls container and two tabs from the source, and wires
 * three click listeners back to the activity. Both tab listeners call the same onTabClick with the
 * clicked view, so the activity tells the tabs apart by id. The back cross has no field and only
 * receives a listener that calls onBackCrossClick. unbind nulls the four fields but does not
 * remove the listeners from the views.
 */
package com.jalravik.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.view.SquareTextViewTab;

public class PairDetailActivity$$ViewBinder<T extends PairDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userViewPager, "field 'mUserViewPager'");
    target.mUserViewPager = finder.castView(view, R.id.userViewPager, "field 'mUserViewPager'");
    view = finder.findRequiredView(source, R.id.controlsParent, "field 'mControlsParent'");
    target.mControlsParent = finder.castView(view, R.id.controlsParent, "field 'mControlsParent'");
    // Each tab's view is both stored in the field and given its click listener; a missing id makes
    // findRequiredView fail.
    view = finder.findRequiredView(source, R.id.userOneTab, "field 'mUserOneTab' and method 'onTabClick'");
    target.mUserOneTab = finder.castView(view, R.id.userOneTab, "field 'mUserOneTab'");
    view.setOnClickListener(
      new UserOneTabClickListener(target));
    view = finder.findRequiredView(source, R.id.userTwoTab, "field 'mUserTwoTab' and method 'onTabClick'");
    target.mUserTwoTab = finder.castView(view, R.id.userTwoTab, "field 'mUserTwoTab'");
    view.setOnClickListener(
      new UserTwoTabClickListener(target));
    // backCross is looked up as required even though no field holds it, because its listener has
    // to be attached.
    view = finder.findRequiredView(source, R.id.backCross, "method 'onBackCrossClick'");
    view.setOnClickListener(
      new BackClickListener(target));
  }

  @Override public void unbind(T target) {
    target.mUserViewPager = null;
    target.mControlsParent = null;
    target.mUserOneTab = null;
    target.mUserTwoTab = null;
  }

  /**
   * Each listener keeps the target it was built with and forwards the clicked view to that
   * target's onTabClick.
   */
  public class UserOneTabClickListener implements View.OnClickListener {
    private T target;

    UserOneTabClickListener(T target) {
      this.target = target;
    }

    @Override public void onClick(View p0) {
      target.onTabClick(p0);
    }
  }

  public class UserTwoTabClickListener implements View.OnClickListener {
    private T target;

    UserTwoTabClickListener(T target) {
      this.target = target;
    }

    @Override public void onClick(View p0) {
      target.onTabClick(p0);
    }
  }

  public class BackClickListener implements View.OnClickListener {
    private T target;

    BackClickListener(T target) {
      this.target = target;
    }

    /**
     * The clicked view is dropped; only onBackCrossClick is called.
     */
    @Override public void onClick(View p0) {
      target.onBackCrossClick();
    }
  }
}
