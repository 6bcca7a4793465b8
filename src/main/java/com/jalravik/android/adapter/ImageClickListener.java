package com.jalravik.android.adapter;

/**
 * Notified when a pager image is clicked
 */
public interface ImageClickListener {
    /**
     * Called without the position of the clicked image.
     */
    void onImageClicked();
}
