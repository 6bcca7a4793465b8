/*
 * Binds RateDialog's single ratingsBar view into mRatingsBar, and unbind sets it back to null. It
 * attaches no click listener, because RateDialog registers its own rating listener on the bar.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;
import com.jalravik.android.view.RatingsBar;

public class RateDialog$$ViewBinder<T extends RateDialog> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ratingsBar, "field 'mRatingsBar'");
        target.mRatingsBar = (RatingsBar) finder.castView(view, R.id.ratingsBar, "field 'mRatingsBar'");
    }

    @Override
    public void unbind(T target) {
        target.mRatingsBar = null;
    }
}
