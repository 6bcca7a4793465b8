/*
 * Wires an inflated RateCompleteDialog layout to its target. bind looks up the required doneBtn
 * view and attaches a RateCompleteClickListener that calls the target's onDoneBtnClick.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class RateCompleteDialog$$ViewBinder<T extends RateCompleteDialog> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // If the layout has no doneBtn, the lookup fails and its error carries the quoted
        // description.
        view = (View) finder.findRequiredView(source, R.id.doneBtn, "method 'onDoneBtnClick'");
        view.setOnClickListener(new RateCompleteClickListener(this, target));
    }

    /**
     * No fields are bound, so there is nothing to clear.
     */
    @Override
    public void unbind(T target) {
    }
}
