/*
 * Handles the reply to GraphRequests.fetchPhotos. A non-null a() on the reply calls
 * getCurrentUserPhotosFailed and logs d() of that value. Otherwise c() is parsed into an
 * AlbumResponse, whose data and next cursor go to onPhotosLoaded. That cursor can be passed back
 * to fetchPhotos to get the next page.
 */
package com.jalravik.android.facebook2;

import com.facebook.an;
import com.facebook.ax;
import com.google.gson.Gson;
import com.jalravik.android.facebook.response.AlbumResponse;

import timber.log.Timber;

final class UserPhotosCallback implements an {

    final PhotosListener listener;

    UserPhotosCallback(PhotosListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(ax response) {
        if (response.a() != null) {
            if (listener != null) {
                listener.getCurrentUserPhotosFailed();
            }
            Timber.e(response.a().d());
        }
        else {
            AlbumResponse result = new Gson().fromJson(response.c(), AlbumResponse.class);
            if (listener != null) {
                listener.onPhotosLoaded(result.getData(), result.getNextCursor());
            }
        }
    }

}
