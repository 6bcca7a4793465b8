/*
 * Binds one album's data to a RecyclerView cell and routes clicks on that cell to a selection
 * listener. The setters store the id, name, picture URL and photo list, and the picture and name
 * setters also push their value into the AlbumView. A click reports either the id and name or the
 * stored photo list, depending on the mode fixed at construction.
 */
package com.jalravik.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalravik.android.facebook.model.Image;

import java.util.List;

public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AlbumView itemView;
    private final int mode;

    private final AlbumSelectionListener listener;

    private long albumId;
    private String pictureUrl;
    private String albumName;
    private List<Image> photos;

    public AlbumViewHolder(View itemView, int mode, AlbumSelectionListener albumSelectionListener) {
        super(itemView);
        // The view passed in must be an AlbumView, or this cast throws ClassCastException.
        this.itemView = (AlbumView) itemView;
        this.mode = mode;
        listener = albumSelectionListener;
        this.itemView.setOnClickListener(this);
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        itemView.setPictureUrl(pictureUrl);
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
        itemView.setAlbumName(albumName);
    }

    public void setPhotos(List<Image> photos) {
        this.photos = photos;
    }

    //region View.OnClickListener
    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing. Mode 0 sends id and name, mode 1 sends the photo
        // list, and any other mode does nothing.
        if (listener == null) return;
        switch (mode) {
            case 0:
                listener.onAlbumClicked(albumId, albumName);
                break;
            case 1:
                // photos is still null if setPhotos was never called, and the listener receives it
                // as is.
                listener.onPhotosClicked(photos);
                break;
            default:
                break;
        }
    }
    //endregion View.OnClickListener
}
