/*
 * Binds the views of a ViewProfileFragment's layout to its fields and clears them again. bind
 * looks up each required view by id in source, casts it into the matching field, and attaches a
 * debouncing click listener to the woo button that calls onWooBtnClick; unbind sets every one of
 * the eleven fields back to null.
 */
package com.jalravik.android.fragment.profile;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class ViewProfileFragment$$ViewBinder<T extends com.jalravik.android.fragment.profile.ViewProfileFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // A single local is reused for each lookup before its cast into a field.
    View view;
    view = finder.findRequiredView(source, R.id.userImagesViewPager, "field 'mUserImagesViewPager'");
    target.mUserImagesViewPager = finder.castView(view, R.id.userImagesViewPager, "field 'mUserImagesViewPager'");
    view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.viewPagerIndicator, "field 'mViewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.userInfoViewParent, "field 'mUserInfoViewParent'");
    target.mUserInfoViewParent = finder.castView(view, R.id.userInfoViewParent, "field 'mUserInfoViewParent'");
    view = finder.findRequiredView(source, R.id.userOneInfoView, "field 'mUserOneInfoView'");
    target.mUserOneInfoView = finder.castView(view, R.id.userOneInfoView, "field 'mUserOneInfoView'");
    view = finder.findRequiredView(source, R.id.userTwoInfoView, "field 'mUserTwoInfoView'");
    target.mUserTwoInfoView = finder.castView(view, R.id.userTwoInfoView, "field 'mUserTwoInfoView'");
    view = finder.findRequiredView(source, R.id.userInfoScrollView, "field 'mUserInfoScrollView'");
    target.mUserInfoScrollView = finder.castView(view, R.id.userInfoScrollView, "field 'mUserInfoScrollView'");
    view = finder.findRequiredView(source, R.id.likeDislikeLayout, "field 'mLikeDislikeLayout'");
    target.mLikeDislikeLayout = finder.castView(view, R.id.likeDislikeLayout, "field 'mLikeDislikeLayout'");
    view = finder.findRequiredView(source, R.id.likeDislikeButtonLayout, "field 'mLikeDislikeButtonLayout'");
    target.mLikeDislikeButtonLayout = finder.castView(view, R.id.likeDislikeButtonLayout, "field 'mLikeDislikeButtonLayout'");
    view = finder.findRequiredView(source, R.id.dislikeBtn, "field 'mDislikeButton'");
    target.mDislikeButton = finder.castView(view, R.id.dislikeBtn, "field 'mDislikeButton'");
    // The description names both the field and the click method, so a failed lookup of this id
    // reports both.
    view = finder.findRequiredView(source, R.id.wooBtn, "field 'mWooButton' and method 'onWooBtnClick'");
    target.mWooButton = finder.castView(view, R.id.wooBtn, "field 'mWooButton'");
    // The listener goes on the found view rather than the cast field; DebouncingOnClickListener is
    // meant to ignore taps that follow too quickly after an accepted one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWooBtnClick();
        }
      });
    // The like and dislike buttons get no listener here; the fragment's setupButtons attaches its
    // own onClick to them when the bar is shown.
    view = finder.findRequiredView(source, R.id.likeBtn, "field 'mLikeButton'");
    target.mLikeButton = finder.castView(view, R.id.likeBtn, "field 'mLikeButton'");
  }

  @Override
  public void unbind(T target) {
    // Unbind only drops the references; listeners already set on the views stay in place.
    target.mUserImagesViewPager = null;
    target.mViewPagerIndicator = null;
    target.mUserInfoViewParent = null;
    target.mUserOneInfoView = null;
    target.mUserTwoInfoView = null;
    target.mUserInfoScrollView = null;
    target.mLikeDislikeLayout = null;
    target.mLikeDislikeButtonLayout = null;
    target.mDislikeButton = null;
    target.mWooButton = null;
    target.mLikeButton = null;
  }
}
