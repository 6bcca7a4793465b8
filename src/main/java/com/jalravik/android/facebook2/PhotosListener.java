/*
 * Receives one page of the user's photos and its next-page cursor, or a failure signal.
 */
package com.jalravik.android.facebook2;

import com.jalravik.android.facebook.model.Album;

import java.util.List;

public interface PhotosListener {

    void      onPhotosLoaded(List<Album> photos, String nextCursor);
    void      getCurrentUserPhotosFailed();

}
