/*
 * Binds RateConfirmationDialog's views after inflation. Five fields are filled from the layout.
 * The positive, no-thanks and unlock-credits buttons each get a listener that routes to
 * onBtnClick, which tells them apart by view id. unbind clears the five fields but leaves the
 * listeners on the views.
 */
package com.jalravik.android.dialog.rate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;
import com.jalravik.android.view.DialogHeaderView;
import com.jalravik.android.view.DoubleButton;

public class RateConfirmationDialog$$ViewBinder<T extends RateConfirmationDialog> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each required view is found first and then cast. A missing id or a view of the wrong
        // type fails with the quoted field description.
        view = (View) finder.findRequiredView(source, R.id.headerView, "field 'mDialogHeaderView'");
        target.mDialogHeaderView = (DialogHeaderView) finder.castView(view, R.id.headerView, "field 'mDialogHeaderView'");
        view = (View) finder.findRequiredView(source, R.id.heading, "field 'mHeading'");
        target.mHeading = (TextView) finder.castView(view, R.id.heading, "field 'mHeading'");
        view = (View) finder.findRequiredView(source, R.id.bodyText, "field 'mBodyText'");
        target.mBodyText = (TextView) finder.castView(view, R.id.bodyText, "field 'mBodyText'");
        view = (View) finder.findRequiredView(source, R.id.positiveBtn, "field 'mPositiveButton' and method 'onBtnClick'");
        target.mPositiveButton = (DoubleButton) finder.castView(view, R.id.positiveBtn, "field 'mPositiveButton'");
        // The Finder is handed to the listener so it can cast the clicked view to DoubleButton at
        // click time.
        view.setOnClickListener(new RateConfirmationPositiveClickListener(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.negativeLayout, "field 'mNegativeLayout'");
        target.mNegativeLayout = (ViewGroup) finder.castView(view, R.id.negativeLayout, "field 'mNegativeLayout'");
        // noThanksBtn and unlockCreditsBtn are not kept in fields; they are looked up only to
        // receive listeners.
        view = (View) finder.findRequiredView(source, R.id.noThanksBtn, "method 'onBtnClick'");
        view.setOnClickListener(new RateConfirmationNoThanksClickListener(this, target, finder));
        view = (View) finder.findRequiredView(source, R.id.unlockCreditsBtn, "method 'onBtnClick'");
        view.setOnClickListener(new RateConfirmationUnlockClickListener(this, target, finder));
    }

    @Override
    public void unbind(T target) {
        target.mDialogHeaderView = null;
        target.mHeading = null;
        target.mBodyText = null;
        target.mPositiveButton = null;
        target.mNegativeLayout = null;
    }
}
