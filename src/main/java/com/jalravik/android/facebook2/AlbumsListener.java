/*
 * Receives the parsed albums list, or a failure signal, from AlbumsCallback.
 */
package com.jalravik.android.facebook2;

import com.jalravik.android.facebook.model.GraphUser;

import java.util.List;

public interface AlbumsListener {

    void      onAlbumsLoaded(List<GraphUser> albums);
    void      getCurrentUserAlbumsFailed();

}
