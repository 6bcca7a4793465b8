/*
 * Network callback for accepting or rejecting a Doubler request from a DoublerRequestView. On
 * success it tells the view's actionListener, if one is set, to accept or reject the Doubler
 * according to the adding flag. On failure it shows a generic error toast.
 */
package com.jalravik.android.view.holder;

import android.content.Context;

import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.api.response.DoublerRequestCallback;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class DoublerActionCallback extends ApiCallback<DoublerRequestCallback> {
    final DoublerRequestView view;
    private final boolean adding;
    private final Doubler doubler;

    public DoublerActionCallback(DoublerRequestView view, Context context, boolean adding, Doubler doubler) {
        super(context);
        this.view = view;
        this.adding = adding;
        this.doubler = doubler;
    }

    @Override
    public void success(DoublerRequestCallback doublerRequestCallback, Response response) {
        handleResponse(doublerRequestCallback, response);
    }

    /**
     * The response body is not inspected; only the flag fixed at construction decides which
     * listener method fires.
     */
    public void handleResponse(DoublerRequestCallback response, Response retrofitResponse) {
        if (view.actionListener != null) {
            if (adding)
                view.actionListener.onAccept(doubler);
            else
                view.actionListener.onReject(doubler);

        }
    }

    @Override
    public void failure(RetrofitError error) {
        ToastUtils.showGenericError(view.getContext());
    }
}
