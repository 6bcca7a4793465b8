/*
 * Retrofit callback for a like request that runs ApiCallback's handling and, when the response
 * reports a created chat, forwards its matches to the owner's NoDoublerListener.
 */
package com.jalravik.android.view;

import android.content.Context;

import com.jalravik.android.api.response.LikePairResponse;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class LikePairCallback extends ApiCallback<LikePairResponse> {

    final CardsRecyclerView owner;

    LikePairCallback(CardsRecyclerView cardsRecyclerView, Context context) {
        super(context);
        this.owner = cardsRecyclerView;
    }

    @Override
    public void success(LikePairResponse success, Response response) {
        handleLikeSuccess(success, response);
    }

    public void handleLikeSuccess(LikePairResponse success, Response response) {
        // The base handling runs first; the listener call is skipped when chatCreated() is false
        // or the owner has no listener set.
        super.success(success, response);

        if (success.chatCreated() && this.owner.noDoublerListener != null) {
            this.owner.noDoublerListener.onChatroomsLoaded(success.getMatches());
        }

    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
    }

}
