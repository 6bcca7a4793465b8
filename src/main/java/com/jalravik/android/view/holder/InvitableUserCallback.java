/*
 * Completion handler for the call an InvitableUserView sends when tapped; it captures the user
 * bound at send time. On success it marks that user as a doubler, redraws the icon only if the
 * view still shows the same user, increments the stored doubler count and posts a SessionStub
 * event. On failure it clears the view's pending flag under the same identity check and shows a
 * generic error.
 */
package com.jalravik.android.view.holder;

import android.content.Context;

import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.bus.EventBus;
import com.jalravik.android.model.InvitableUser;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.session.SessionStub;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InvitableUserCallback extends ApiCallback<SimpleMessageResponse> {
    final InvitableUserView view;
    private final InvitableUser invitableUser;

    InvitableUserCallback(InvitableUserView view, Context context) {
        super(context);
        this.view = view;
        this.invitableUser = view.invitableUser;
    }

    @Override
    public void success(SimpleMessageResponse simpleMessageResponse, Response response) {
        super.success(simpleMessageResponse, response);
        invitableUser.setInvitableType(InvitableUser.InvitableType.doubler);
        // The row may have been rebound to another user while the call ran; comparing references
        // keeps this reply from repainting or unlocking another user's row.
        if (view.invitableUser == invitableUser) {
            view.createImage();
        }
        PreferenceStore.getInstance().incrementDoublerCount();
        EventBus.getInstance().post(new SessionStub());
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        if (view.invitableUser == invitableUser) {
            view.requestPending = false;
        }
        ToastUtils.showGenericError(view.getContext());
    }
}
