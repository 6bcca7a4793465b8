/*
 * Last dialog of the rating flow, shown by RateConfirmationDialog after the Play Store result and
 * by RateFeedbackDialog after a successful send. It inflates a centered layout, and its done
 * button calls a().
 */
package com.jalravik.android.dialog.rate;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.dialog.ProgressDialogFragment;

public class RateCompleteDialog extends ProgressDialogFragment {

    /**
     * No arguments are needed, so no Bundle is set.
     */
    public static RateCompleteDialog newInstance() {
        RateCompleteDialog dialog = new RateCompleteDialog();
        return dialog;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        a(2, R.style.AppTheme_Dialog);
        b(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_rate_complete, container, false);
        // Sets the gravity of the window returned by b() to CENTER before the views are bound.
        b().getWindow().getAttributes().gravity = Gravity.CENTER;
        // This runs RateCompleteDialog$$ViewBinder, which attaches the done-button listener.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Reached through RateCompleteClickListener.
     */
    @OnClick(R.id.doneBtn)
    public void onDoneBtnClick() {
        a();
    }
}
