/*
 * A grid of Facebook photos or albums that fetches pages through GraphRequests and feeds the
 * results into a SectionAdapter. Callers set the photo type, span count, album id and listeners,
 * call init, then call loadPhotos. loadPhotos picks the request from photoType, and the matching
 * callback stores the returned paging cursor, adds the items to the adapter and notifies
 * photosLoadedListener. init also installs a PhotoPickerScrollListener bound to this view, and
 * failures are reported with a toast.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Toast;

import com.jalravik.android.R;
import com.jalravik.android.adapter.SectionAdapter;
import com.jalravik.android.facebook.model.Album;
import com.jalravik.android.facebook.model.GraphUser;
import com.jalravik.android.facebook2.AlbumPhotosListener;
import com.jalravik.android.facebook2.AlbumsListener;
import com.jalravik.android.facebook2.GraphRequests;
import com.jalravik.android.facebook2.PhotoType;
import com.jalravik.android.facebook2.PhotosListener;
import com.jalravik.android.util.ToastUtils;

import java.util.List;

public class FBPhotoPickerRecyclerView extends RecyclerView
        implements AlbumsListener, PhotosListener, AlbumPhotosListener {

    /**
     * Package-private state. loading is true from the start of loadPhotos until a photo or
     * album-photo page arrives.
     */
    GridLayoutManager layoutManager;
    boolean loading;
    int visibleItemCount, totalItemCount, firstVisibleItemPosition;
    /**
     * Null before the first page. Each response then replaces it with its own cursor, so the next
     * loadPhotos call continues from where the last one stopped.
     */
    private String pagingCursor;
    private PhotoType photoType;
    private int spanCount;
    private SectionAdapter adapter;
    private ActionCallback photosLoadedListener;
    private AlbumSelectionListener photoClickListener;

    private long albumId;

    public FBPhotoPickerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads photoClickListener and spanCount, so setOnPhotoClickListener and setSpanCount must be
     * called first. Later changes to either do not reach the adapter or layout manager built here.
     */
    public void init() {
        adapter = new SectionAdapter(photoClickListener);
        setAdapter(adapter);

        layoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(layoutManager);

        setupScrollListener();
    }

    private void setupScrollListener() {
        a(new PhotoPickerScrollListener(this));
    }

    public void loadPhotos() {
        loading = true;

        // photoType must be set first. tagged and uploaded both use fetchPhotos with the saved
        // cursor, albums are fetched without a cursor, and albumPhotos uses albumId plus the
        // cursor. Any other type sends no request while loading stays true.
        if (photoType.equals(PhotoType.tagged) || photoType.equals(PhotoType.uploaded)) {
            GraphRequests.fetchPhotos(this, photoType, pagingCursor);
        } else if (photoType.equals(PhotoType.albums)){
            GraphRequests.fetchAlbums(this);
        } else if(photoType.equals(PhotoType.albumPhotos)){
            GraphRequests.fetchAlbumPhotos(this, albumId, pagingCursor);
        }
    }

    @Override
    public void onPhotosLoaded(List<Album> albums, String pagingCursor) {
        this.pagingCursor = pagingCursor;
        adapter.addRequests(albums);
        loading = false;

        notifyPhotosLoaded();
    }

    @Override
    public void getCurrentUserPhotosFailed() {
        showPhotosError();
    }

    /**
     * Album results go to adapter.addUsers and carry no cursor, unlike the two photo callbacks.
     */
    @Override
    public void onAlbumsLoaded(List<GraphUser> albums) {
        adapter.addUsers(albums);

        notifyPhotosLoaded();
    }

    /**
     * Album failures show their own message; photo and album-photo failures share showPhotosError.
     */
    @Override
    public void getCurrentUserAlbumsFailed() {
        ToastUtils.showToast(getContext(),
                getResources().getString(R.string.unable_to_fetch_facebook_albums), Toast.LENGTH_SHORT);
    }

    @Override
    public void onAlbumPhotosLoaded(List<Album> albums, String pagingCursor) {
        this.pagingCursor = pagingCursor;
        adapter.addRequests(albums);
        loading = false;

        notifyPhotosLoaded();
    }

    @Override
    public void getFBPhotosForAlbumFailed() {
        showPhotosError();
    }

    /**
     * Called after every successful batch; nothing happens when no listener was set.
     */
    private void notifyPhotosLoaded() {
        if (photosLoadedListener != null) {
            photosLoadedListener.onAction();
        }
    }

    private void showPhotosError() {
        ToastUtils.showToast(getContext(),
                getResources().getString(R.string.unable_to_fetch_facebook_photos), Toast.LENGTH_SHORT);
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }
    
    public void setPhotoType(PhotoType photoType) {
        this.photoType = photoType;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setOnPhotoClickListener(AlbumSelectionListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setOnPhotosLoadedListener(ActionCallback photosLoadedListener) {
        this.photosLoadedListener = photosLoadedListener;
    }
}
