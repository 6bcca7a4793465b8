/*
 * First step of the rating flow. It shows a ratings bar, and when the bar reports an index through
 * onIndexChanged, it passes that index as a new Rating to RateConfirmationDialog and calls a() on
 * itself.
 */
package com.jalravik.android.dialog.rate;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.dialog.ProgressDialogFragment;
import com.jalravik.android.model.Rating;
import com.jalravik.android.view.IndexCallback;
import com.jalravik.android.view.RatingsBar;

public class RateDialog extends ProgressDialogFragment implements IndexCallback {

    @Bind(R.id.ratingsBar)
    RatingsBar mRatingsBar;

    public static RateDialog newInstance() {
        RateDialog dialog = new RateDialog();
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
        View v = inflater.inflate(R.layout.view_rate, container, false);
        b().getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this, v);
        // Registered only after bind, since mRatingsBar is null until then.
        mRatingsBar.setOnRatedListener(this);
        return v;
    }

    /**
     * The index is used as the rating value directly. For example, index 4 becomes Rating(4),
     * which RateConfirmationDialog treats as positive, while 3 shows the feedback path. The next
     * dialog is shown before a() is called here.
     */
    @Override
    public void onIndexChanged(int index) {
        RateConfirmationDialog.newInstance(new Rating(index)).a(n(), "rate_confirmation_dialog_fragment");
        a();
    }
}
