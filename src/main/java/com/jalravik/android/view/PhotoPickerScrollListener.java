/*
 * Starts the owner's next photo load when a scroll brings the last item into view and no load is
 * in progress. The visible, total and first-visible counts are written into fields shared with the
 * owner.
 */
package com.jalravik.android.view;

import android.support.v7.widget.RecyclerView;

class PhotoPickerScrollListener extends RecyclerView.OnScrollListener {
    final FBPhotoPickerRecyclerView owner;

    PhotoPickerScrollListener(FBPhotoPickerRecyclerView fbPhotoPickerRecyclerView) {
        super();
        owner = fbPhotoPickerRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.visibleItemCount = owner.layoutManager.getChildCount();
        owner.totalItemCount = owner.layoutManager.getItemCount();
        owner.firstVisibleItemPosition = owner.layoutManager.findFirstVisibleItemPosition();

        // Example: 6 visible items starting at position 14 sum to 20, which reaches 20 total
        // items, so a load starts.
        if (!owner.loading
                && (owner.visibleItemCount + owner.firstVisibleItemPosition) >= owner.totalItemCount) {
            owner.loadPhotos();
        }
    }
}
