/*
 * Refreshes MainActivity's menu with the user's woos: on success the base handling runs, then the
 * woos are copied into a new list for the menu adapter. Failures get only the base handling.
 */
package com.jalravik.android.activity;

import android.content.Context;

import com.jalravik.android.api.response.GetUserWoosResponse;
import com.jalravik.android.model.Woo;
import com.jalravik.android.network.ApiCallback;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handle callback response for get woos service
 */
class WoosCallback extends ApiCallback<GetUserWoosResponse> {
    final MainActivity activity;

    WoosCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void success(GetUserWoosResponse getUserWoosResponse,
            Response response) {
        handleWoosSuccess(getUserWoosResponse, response);
    }

    /*
    * Store a new instance of all woos.
    */
    public void handleWoosSuccess(GetUserWoosResponse getUserWoosResponse,
            Response response) {
        super.success(getUserWoosResponse, response);
        // Update menu
        ArrayList<Woo> woos = new ArrayList<Woo>();
        // A fresh list each time, so the adapter never holds the response's own collection.
        woos.addAll(getUserWoosResponse.getWoos());
        activity.menuAdapter.setWoos(woos);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
    }
}
