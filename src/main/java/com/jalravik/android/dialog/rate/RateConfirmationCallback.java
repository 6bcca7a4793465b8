/*
 * Handles the server reply to a rating submitted from RateConfirmationDialog, calling the
 * ApiCallback super method first on both paths. On success it records the rated version, hides the
 * dialog's progress and opens the Play Store page. On failure it shows either the status-429 toast
 * or a generic error, then hides progress and calls the dialog's a().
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

class RateConfirmationCallback extends ApiCallback<Response> {
        final RateConfirmationDialog dialog;

        RateConfirmationCallback(RateConfirmationDialog dialog, Context context1) {
            super(context1);
            this.dialog = dialog;
        }

        @Override
        public void success(Response t, Response response) {
            handleSuccess(t, response);
        }

        /**
         * The version is stored before openPlayStore starts the next activity, so the record does
         * not depend on how that activity ends.
         */
        public void handleSuccess(Response t, Response response) {
            super.success(t, response);
            // The server took this version's rating (53, the version MainActivity checks), so the
            // rate card is not shown again.
            PreferenceStore.getInstance().setRatedVersion(53);
            dialog.hideProgress();
            dialog.openPlayStore();
        }

        @Override
        public void failure(RetrofitError error) {
            super.failure(error);
            // The flag makes the two toasts mutually exclusive. A 429 gets only the specific
            // message, while a null error, a missing response or any other status gets the generic
            // one.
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
            // Progress is hidden on every failure path before the dialog's a() is called.
            dialog.hideProgress();
            dialog.a();
        }
    }
