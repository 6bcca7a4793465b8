/*
 * Handles the reply to liking a pair from the profile screen. On success, after the base handling,
 * it either shows the returned matches through showDoubleTrouble or closes the screen, and on both
 * paths it hides the progress dialog afterwards. On failure it re-enables the buttons so the user
 * can try again, hides the dialog and shows a generic error.
 */
package com.jalravik.android.fragment.profile;

import android.content.Context;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.LikePairResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class LikePairCallback extends ApiCallback<LikePairResponse> {

    final ViewProfileFragment fragment;

    LikePairCallback(ViewProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(LikePairResponse likeResponse, Response response) {
        onLikePairLoaded(likeResponse, response);
    }

    public void onLikePairLoaded(LikePairResponse likeResponse, Response response) {
        super.success(likeResponse, response);
        // All four conditions must hold to show the match. If any one fails, for example the
        // fragment is detached or no longer has a host, the screen is closed instead.
        if (likeResponse.chatCreated() &&
                (fragment.k() != null) &&
                !fragment.r() &&
                (fragment.l() != null)) {

            // The monetisation event is tracked only when the fragment holds a wooDetail.
            if(fragment.wooDetail != null) {
                Analytics.trackEvent(fragment.getActivity(), "Monetisation", "Woo accepted and match created");
            }

            fragment.showDoubleTrouble(likeResponse.getMatches());
        } else {
            // Taken whenever no chat was created as well, so a plain like with no match just
            // closes the profile.
            fragment.handleBackPress();
        }
        // Runs on both branches, after handleBackPress may already have closed the screen.
        fragment.hideProgressDialog();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        fragment.setButtonsEnabled(true);
        fragment.hideProgressDialog();
        ToastUtils.showGenericError(fragment.getActivity());
    }
}
