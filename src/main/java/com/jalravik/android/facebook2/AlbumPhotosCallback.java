/*
 * Handles the reply to the request made by GraphRequests.fetchAlbumPhotos. When a() on the reply
 * is non-null, it calls the listener's failure method and logs d() of that value with Timber.
 * Otherwise Gson parses c() into an AlbumResponse, and its data list and next cursor go to
 * onAlbumPhotosLoaded.
 */
package com.jalravik.android.facebook2;

import com.facebook.an;
import com.facebook.ax;
import com.google.gson.Gson;
import com.jalravik.android.facebook.response.AlbumResponse;

import timber.log.Timber;

final class AlbumPhotosCallback implements an {

    final AlbumPhotosListener listener;

    AlbumPhotosCallback(AlbumPhotosListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(ax response) {
        // The listener may be null: the failure is still logged, and on success the reply is
        // parsed but goes nowhere.
        if (response.a() != null) {
            if (listener != null) {
                listener.getFBPhotosForAlbumFailed();
            }
            Timber.e(response.a().d());
        }
        else {
            AlbumResponse result = new Gson().fromJson(response.c(), AlbumResponse.class);
            if (listener != null) {
                listener.onAlbumPhotosLoaded(result.getData(), result.getNextCursor());
            }
        }
    }

}
