/*
 * Handles the server reply to a rating with feedback sent from RateFeedbackDialog, calling the
 * ApiCallback super method first. On success it records the rated version, hides progress and
 * shows RateCompleteDialog through showCompleteDialog. On failure it shows the status-429 toast or
 * a generic error, then hides progress and leaves the dialog open.
 */
package com.jalravik.android.dialog.rate;

import android.content.Context;
import android.widget.Toast;

import com.jalravik.android.R;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class RateFeedbackCallback extends ApiCallback<Response> {
        final RateFeedbackDialog dialog;

        RateFeedbackCallback(RateFeedbackDialog dialog, Context context1) {
            super(context1);
            this.dialog = dialog;
        }

        @Override
        public void success(Response t, Response response) {
            handleSuccess(t, response);
        }

        public void handleSuccess(Response t, Response response) {
            super.success(t, response);
            // The server took this version's rating (53, the version MainActivity checks), so the
            // rate card is not shown again.
            PreferenceStore.getInstance().setRatedVersion(53);
            dialog.hideProgress();
            dialog.showCompleteDialog();
        }

        @Override
        public void failure(RetrofitError error) {
            super.failure(error);
            // Keeps the toasts exclusive. A 429 gets only the specific message, while a null
            // error, a missing response or any other status gets the generic one.
            boolean alreadySubmittedReview = false;
            if (error != null) {
                Response response = error.getResponse();
                // 429: a review was already submitted for this version
                if (response != null && response.getStatus() == 429) {
                    alreadySubmittedReview = true;
                    ToastUtils.showToast(
                            dialog.j(),
                            dialog.c_(R.string.you_have_already_submitted_a_review_for_this_version),
                            Toast.LENGTH_LONG);
                }
            }
            if (!alreadySubmittedReview) {
                ToastUtils.showGenericError(dialog.j());
            }
            // Unlike RateConfirmationCallback, failure does not call a() on the dialog, so the
            // typed feedback stays on screen for another send.
            dialog.hideProgress();
        }
    }
