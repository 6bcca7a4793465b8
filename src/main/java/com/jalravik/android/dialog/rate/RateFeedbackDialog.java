/*
 * Feedback step for lower ratings, opened from RateConfirmationDialog with the same Rating. The
 * send button copies the typed text into the Rating and submits it through ApiClient.
 * RateFeedbackCallback then shows RateCompleteDialog on success, or leaves this dialog open on
 * failure.
 */
package com.jalravik.android.dialog.rate;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.dialog.ProgressDialogFragment;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.model.Rating;

import retrofit.client.Response;

public class RateFeedbackDialog extends ProgressDialogFragment {

    /**
     * A single callback instance serves every send, including sends repeated after a failure.
     */
    ApiCallback<Response> ratingCallback = new RateFeedbackCallback(this, j());
    private Rating rating;

    @Bind(R.id.feedbackEditText)
    public EditText mFeedbackEditText;

    /**
     * Puts the Rating in the arguments under "rating"; a(Bundle) reads it back through i().
     */
    public static RateFeedbackDialog newInstance(Rating rating) {
        RateFeedbackDialog dialog = new RateFeedbackDialog();
        Bundle b = new Bundle();
        b.putSerializable("rating", rating);
        dialog.g(b);
        return dialog;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (i() != null && i().containsKey("rating")) {
            rating = (Rating) i().getSerializable("rating");
        }
        a(2, R.style.AppTheme_Dialog);
        b(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_rate_feedback, container, false);
        b().getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.sendBtn)
    public void onSendBtnClick() {
        // String.valueOf turns the EditText's contents into a String. The Rating's feedback is
        // overwritten on each send, so a resend after failure carries the current text.
        rating.setFeedback(String.valueOf(mFeedbackEditText.getText()));
        submitFeedback();
    }

    private void submitFeedback() {
        ApiClient.getInstance().submitRating(rating, ratingCallback);
    }

    /**
     * Called by RateFeedbackCallback only after a successful send. It shows the complete dialog
     * before calling a() on this one.
     */
    final void showCompleteDialog() {
        RateCompleteDialog.newInstance().a(n(), "rate_complete__dialog_fragment");
        a();
    }
}
