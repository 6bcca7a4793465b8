/*
 * Shows one grid of Facebook photos in four columns, for the photo type and optional album id
 * carried in its arguments. newInstance or newAlbumInstance writes those arguments, and a(Bundle)
 * reads them back. The grid is configured and initialised as the view is inflated, then a(View,
 * Bundle) starts the loading animation and requests photos. The fragment registers itself as the
 * grid's loaded listener, and photo and album clicks pass to the listener set with
 * setPhotoClickListener.
 */
package com.jalravik.android.fragment.facebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.facebook.model.Image;
import com.jalravik.android.facebook2.PhotoType;
import com.jalravik.android.fragment.BackPressHandler;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.view.ActionCallback;
import com.jalravik.android.view.AlbumSelectionListener;
import com.jalravik.android.view.FBPhotoPickerRecyclerView;
import com.jalravik.android.view.LoadingView;

import java.util.List;

/**
 * Facebook Photo Picker
 */
public class FacebookPhotoRecyclerViewFragment extends BaseFragment implements BackPressHandler, ActionCallback, AlbumSelectionListener {

	/**
	 * Bind views
	 */
	@Bind(R.id.facebookPhotoPickerRecyclerView) FBPhotoPickerRecyclerView mFacebookPhotoRecyclerView;
	@Bind(R.id.loadingView) LoadingView mLoadingView;

	/**
	 * Class variables
	 */
	private PhotoType photoType;
	private AlbumSelectionListener photoClickListener;
	/**
	 * -1 means no album. It stays -1 unless the arguments carry album_id, and only a different
	 * value is passed to the grid.
	 */
	private long albumId = -1;

	/**
	 * Custom constructor
	 */
	public FacebookPhotoRecyclerViewFragment() {
		requestRefresh();
		setListener(this);
	}

	/**
	 * New instance for a photo type
	 */
	public static FacebookPhotoRecyclerViewFragment newInstance(PhotoType type) {
		final FacebookPhotoRecyclerViewFragment fragment = new FacebookPhotoRecyclerViewFragment();
		final Bundle args = new Bundle();
		// The type is stored as its toString() and turned back by PhotoType.forName in a(Bundle),
		// so the two must agree.
		args.putString("fb_photo_type", type.toString());
		fragment.g(args);
		return fragment;
	}

	/**
	 * New album instance
	 */
	public static FacebookPhotoRecyclerViewFragment newAlbumInstance(PhotoType type, long albumId) {
		final FacebookPhotoRecyclerViewFragment fragment = new FacebookPhotoRecyclerViewFragment();
		final Bundle args = new Bundle();
		args.putString("fb_photo_type", type.toString());
		args.putLong("album_id", albumId);
		fragment.g(args);
		return fragment;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// A missing bundle or key leaves the default: photoType null, albumId -1.
		if (i() != null) {
			if (i().containsKey("fb_photo_type")) {
				photoType = PhotoType.forName(i().getString("fb_photo_type"));
			}
			if (i().containsKey("album_id")) {
				albumId = i().getLong("album_id");
			}
		}
	}

	@Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_facebook_photo_recycler_view, container, false);
		ButterKnife.bind(this, view);
		setupRecyclerView();
		return view;
	}

	/**
	 * Setup recycler view with an instance of {@link FBPhotoPickerRecyclerView}
	 */
	private void setupRecyclerView() {
		mFacebookPhotoRecyclerView.setPhotoType(photoType);
		mFacebookPhotoRecyclerView.setSpanCount(4);
		// The listener is read once here, so setPhotoClickListener must be called before the view
		// is created. FacebookPagerAdapter and the picker's onAlbumClicked do this right after
		// creating the fragment.
		mFacebookPhotoRecyclerView.setOnPhotoClickListener(photoClickListener);
		mFacebookPhotoRecyclerView.setOnPhotosLoadedListener(this);
		mFacebookPhotoRecyclerView.init();
	}

	@Override public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		mLoadingView.startAnimation();
		// For example, newAlbumInstance(albumPhotos, 42) sets album id 42 before loadPhotos, while
		// a newInstance page keeps -1 and skips this.
		if (albumId != -1) {
			mFacebookPhotoRecyclerView.setAlbumId(albumId);
		}
		mFacebookPhotoRecyclerView.loadPhotos();
	}

	@Override public void h(boolean isVisibleToUser) {
		super.h(isVisibleToUser);
		if (isVisibleToUser) {
			requestRefresh();
			setListener(this);
		}
	}

	@Override public void onPhotosClicked(List<Image> photos) {
		if (photoClickListener != null)
			photoClickListener.onPhotosClicked(photos);
	}

	@Override public void onAlbumClicked(Long albumId, String albumName) {
		if (photoClickListener != null) {
			photoClickListener.onAlbumClicked(albumId, albumName);
		}
	}

	public void setPhotoClickListener(AlbumSelectionListener photoClickListener) {
		this.photoClickListener = photoClickListener;
	}

	@Override public void onAction() {
		// Hide the loading view once the photos are loaded
		mLoadingView.setVisibility(View.GONE);
	}

	@Override
	public boolean handleBackPress() {
		// Tries the picker's own stack first. If nothing was popped, it falls back to the picker's
		// handleBackPress, which pops two levels up. p() must be a FacebookPhotoPickerFragment or
		// the cast throws.
		boolean isFragmentPopped = ((FacebookPhotoPickerFragment) p()).popFragment();
		if (!isFragmentPopped) {
			isFragmentPopped = ((FacebookPhotoPickerFragment) p()).handleBackPress();
		}
		return isFragmentPopped;
	}
}
