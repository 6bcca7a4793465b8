/*
 * Handles the reply to GraphRequests.fetchFriends. When a() on the reply is non-null, only d() is
 * logged and the listener is not called. Otherwise c() is parsed by Gson into an IdListResponse,
 * which is passed whole to the listener.
 */
package com.jalravik.android.facebook2;

import com.facebook.an;
import com.facebook.ax;
import com.google.gson.Gson;
import com.jalravik.android.facebook.response.IdListResponse;

import timber.log.Timber;

final class FriendsCallback implements an {

    final FriendsListener listener;

    FriendsCallback(FriendsListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(ax response) {
        if (response.a() != null) {
            Timber.e(response.a().d());
        }
        else {
            IdListResponse result = new Gson().fromJson(response.c(), IdListResponse.class);
            if (listener != null) {
                listener.onFriendsLoaded(result);
            }
        }
    }

}
