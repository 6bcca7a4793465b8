/*
 * Handles the result of an invite request started by ReferralContactView, updating that view's
 * invite button when the request finishes.
 */
package com.jalravik.android.view.referral;

import android.content.Context;

import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.bus.EventBus;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.session.SessionStub;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ReferralInviteCallback extends ApiCallback {
    final ReferralContactView referralView;
    ReferralInviteCallback(ReferralContactView referralContactView , Context context){
        super(context);
        referralView = referralContactView;
    }
    @Override
    public void success(Object o, Response response) {
        // The raw ApiCallback passes an Object, which is cast to SimpleMessageResponse; any other
        // type throws ClassCastException.
        onInviteSuccess((SimpleMessageResponse)o,response);
    }
    public void onInviteSuccess(SimpleMessageResponse messageResponse , Response response){
        // Base handling runs first. Then the button is marked sent and disabled so it cannot be
        // pressed again, the stored doubler count goes up by one, and a SessionStub is posted on
        // the EventBus.
        super.success(messageResponse, response);
        referralView.inviteButton.setInviteSent(true);
        referralView.inviteButton.setEnabled(false);
        final PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.incrementDoublerCount();
        EventBus.getInstance().post(new SessionStub());
    }


    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        // Undoes the sent state that onClick set before the request, then shows a generic error
        // toast.
        referralView.inviteButton.setInviteSent(false);
        ToastUtils.showGenericError(referralView.getContext());
    }
}
