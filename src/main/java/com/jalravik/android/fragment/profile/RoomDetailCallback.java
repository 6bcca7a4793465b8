/*
 * Loads a chat room's details and shows its one match through showDoubleTrouble, the same method
 * LikePairCallback calls with a list of matches.
 */
package com.jalravik.android.fragment.profile;

import android.content.Context;

import com.jalravik.android.api.response.GetRoomDetailResponse;
import com.jalravik.android.network.ApiCallback;

import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Response;

class RoomDetailCallback extends ApiCallback<GetRoomDetailResponse> {

    final ViewProfileFragment fragment;

    RoomDetailCallback(ViewProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(GetRoomDetailResponse roomResponse, Response response) {
        onRoomDetailLoaded(roomResponse, response);
    }

    public void onRoomDetailLoaded(GetRoomDetailResponse roomResponse, Response response) {
        super.success(roomResponse, response);
        // The single match is wrapped in an immutable one-element list to fit showDoubleTrouble's
        // list argument.
        fragment.showDoubleTrouble(Collections.singletonList(roomResponse.getDoublerMatch()));
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Failure runs only the base handling; no dialog, button or toast is touched here.
        super.failure(retrofitError);
    }

}
