/*
 * Receives one page of album photos and its next-page cursor, or a failure signal.
 */
package com.jalravik.android.facebook2;

import com.jalravik.android.facebook.model.Album;

import java.util.List;

public interface AlbumPhotosListener {

    void      onAlbumPhotosLoaded(List<Album> photos, String nextCursor);
    void      getFBPhotosForAlbumFailed();

}
