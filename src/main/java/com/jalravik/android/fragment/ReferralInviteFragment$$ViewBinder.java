/*
 * Finds three required views and stores each, cast, in the target: the subtitle text, the referral
 * link view and the free-woos button. The same button lookup also gets a click listener built with
 * this binder and the target. unbind nulls all three fields but leaves the listener on the button.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class ReferralInviteFragment$$ViewBinder<T extends ReferralInviteFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subtitleTextView, "field 'mSubtitleTextView'");
    target.mSubtitleTextView = finder.castView(view, R.id.subtitleTextView, "field 'mSubtitleTextView'");
    view = finder.findRequiredView(source, R.id.referralLinkView, "field 'mReferralLinkView'");
    target.mReferralLinkView = finder.castView(view, R.id.referralLinkView, "field 'mReferralLinkView'");
    // One lookup serves both the field and the click method, so the description names both in the
    // finder's error text.
    view = finder.findRequiredView(source, R.id.getFreeWoosBtn, "field 'mGetFreeWoosBtn' and method 'onGetFreeWoosBtnClick'");
    target.mGetFreeWoosBtn = finder.castView(view, R.id.getFreeWoosBtn, "field 'mGetFreeWoosBtn'");
    view.setOnClickListener(new ReferralGetWoosClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mSubtitleTextView = null;
    target.mReferralLinkView = null;
    target.mGetFreeWoosBtn = null;
  }
}
