/*
 * Callback contract for two click events: one carries an album's id and name, the other a list of
 * images.
 */
package com.jalravik.android.view;

import com.jalravik.android.facebook.model.Image;

import java.util.List;

public interface AlbumSelectionListener {
    void onAlbumClicked(Long albumId, String albumName);
    void onPhotosClicked(List<Image> albumPhotos);
}
