/*
 * Wires HomeFragment's views and click handlers to the inflated layout through ButterKnife's
 * Finder, and clears the field references again on unbind. bind looks up each id in source, casts
 * the view to the target field's type and stores it, then attaches debouncing click listeners that
 * call the fragment's handler methods. unbind nulls only the fields that bind assigned. The
 * description strings name the field or method, so a missing or wrongly typed view produces a
 * readable error.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text when the id is absent from source, so every
    // id here must exist in the view HomeFragment inflates from fragment_home. castView then
    // checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.userCardsRecyclerView, "field 'mCardsRecyclerView'");
    target.mCardsRecyclerView = finder.castView(view, R.id.userCardsRecyclerView, "field 'mCardsRecyclerView'");
    view = finder.findRequiredView(source, R.id.searchingForUsersView, "field 'mSearchingForUsersView'");
    // searchingForUsersView and noPairsLayout are plain View fields, so the looked-up view is
    // stored without a cast.
    target.mSearchingForUsersView = view;
    view = finder.findRequiredView(source, R.id.noPairsLayout, "field 'mNoPairsLayout'");
    target.mNoPairsLayout = view;
    view = finder.findRequiredView(source, R.id.searchingForPairsUserImageView, "field 'mSearchingForUsersImageView'");
    target.mSearchingForUsersImageView = finder.castView(view, R.id.searchingForPairsUserImageView, "field 'mSearchingForUsersImageView'");
    view = finder.findRequiredView(source, R.id.locatingPairsNearbyTextView, "field 'mLocatingPairsNearbyTextView'");
    target.mLocatingPairsNearbyTextView = finder.castView(view, R.id.locatingPairsNearbyTextView, "field 'mLocatingPairsNearbyTextView'");
    view = finder.findRequiredView(source, R.id.addDoubleDatingPartnerBtn, "field 'mAddDoubleDatingPartnerBtn' and method 'onAddDoubleDatingPartnerBtnClick'");
    target.mAddDoubleDatingPartnerBtn = finder.castView(view, R.id.addDoubleDatingPartnerBtn, "field 'mAddDoubleDatingPartnerBtn'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been re-enabled, so a quick double tap reaches onAddDoubleDatingPartnerBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDoubleDatingPartnerBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pendingLikesLayout, "field 'mPendingLikesLayout'");
    target.mPendingLikesLayout = finder.castView(view, R.id.pendingLikesLayout, "field 'mPendingLikesLayout'");
    view = finder.findRequiredView(source, R.id.pendingLikesView, "field 'mPendingLikesView'");
    target.mPendingLikesView = finder.castView(view, R.id.pendingLikesView, "field 'mPendingLikesView'");
    view = finder.findRequiredView(source, R.id.boostProfileTextView, "field 'mBoostProfileTextView' and method 'onBoostProfileTextViewClick'");
    target.mBoostProfileTextView = finder.castView(view, R.id.boostProfileTextView, "field 'mBoostProfileTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoostProfileTextViewClick();
      }
    });
    // The spread-the-word and get-matched views bind only a click handler and no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.homeFragmentSpreadTheWordBtn, "method 'onSpreadTheWordButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpreadTheWordButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.getMatchedBtn, "method 'onGetMatchedBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetMatchedBtnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are dropped; the click listeners set in bind stay attached to their
    // views.
    target.mCardsRecyclerView = null;
    target.mSearchingForUsersView = null;
    target.mNoPairsLayout = null;
    target.mSearchingForUsersImageView = null;
    target.mLocatingPairsNearbyTextView = null;
    target.mAddDoubleDatingPartnerBtn = null;
    target.mPendingLikesLayout = null;
    target.mPendingLikesView = null;
    target.mBoostProfileTextView = null;
  }
}
