/*
 * Handles the reply to GraphRequests.fetchAlbums. A non-null a() on the reply sends
 * getCurrentUserAlbumsFailed to the listener and logs d() of that value. Otherwise c() is parsed
 * by Gson into a UserListResponse, and its data list goes to onAlbumsLoaded.
 */
package com.jalravik.android.facebook2;

import com.facebook.an;
import com.facebook.ax;
import com.google.gson.Gson;
import com.jalravik.android.facebook.response.UserListResponse;

import timber.log.Timber;

final class AlbumsCallback implements an {

    final AlbumsListener listener;

    AlbumsCallback(AlbumsListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(ax response) {
        if (response.a() != null) {
            if (listener != null) {
                listener.getCurrentUserAlbumsFailed();
            }
            Timber.e(response.a().d());
        }
        else {
            UserListResponse result = new Gson().fromJson(response.c(), UserListResponse.class);
            if (listener != null) {
                listener.onAlbumsLoaded(result.getData());
            }
        }
    }

}
