/*
 * Top-level Facebook photo picker: a tab strip over a pager with album, tagged and uploaded pages.
 * Once the view exists it builds a FacebookPagerAdapter, attaches a PageChangeListener that
 * retitles the action bar per page, and links the tabs to the pager. Choosing photos opens a
 * PhotoCropFragment wired to the callback stored by setCropListener. Choosing an album puts an
 * album-photo page in place of the pager, titled with the album name.
 */
package com.jalravik.android.fragment.facebook;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.jalravik.android.R;
import com.jalravik.android.facebook.model.Image;
import com.jalravik.android.facebook2.PhotoType;
import com.jalravik.android.fragment.BackPressHandler;
import com.jalravik.android.fragment.ParentFragment;
import com.jalravik.android.fragment.PhotoCropCallback;
import com.jalravik.android.fragment.PhotoCropFragment;
import com.jalravik.android.view.AlbumSelectionListener;

import java.util.List;

/**
 * Base Facebook Photo picker fragment
 * Contains 3 image viewers
 * Albums, Tagged and Uploaded photos
 */
public class FacebookPhotoPickerFragment extends ParentFragment implements BackPressHandler, AlbumSelectionListener {

	/**
	 * Bind views
	 */
	@Bind(R.id.tabLayout) TabLayout mTabLayout;
	@Bind(R.id.viewPager) ViewPager mViewPager;

	/**
	 * Picture pager adapter
	 */
	FacebookPagerAdapter pagerAdapter;
    /**
     * Crop listener
     */
    private PhotoCropCallback cropListener;

	/**
	 * Static instance
	 */
	public static FacebookPhotoPickerFragment registerBackStackListener() {
		return new FacebookPhotoPickerFragment();
	}

	public FacebookPhotoPickerFragment() {
		requestRefresh();
		setListener(this);
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		setLayoutConfig(true, R.layout.fragment_facebook_photo_picker);
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		getFragmentContainer();
		// Sets the starting title from the current page (position 0 when first shown), since the
		// page listener only acts on later changes.
		if (pagerAdapter != null && mViewPager != null) {
			setActionBarTitle(String.valueOf(pagerAdapter.b(mViewPager.getCurrentItem())));
		}
		isActivityReady();
	}

	private void getFragmentContainer() {
		// pagerAdapter is assigned before PageChangeListener is registered because that listener
		// reads the field on every page change.
		pagerAdapter = new FacebookPagerAdapter(this, o());
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.a(new PageChangeListener(this));
	}

	private void isActivityReady() {
		// The tabs take their titles from the pager's adapter, so this runs after
		// getFragmentContainer has set it.
		mTabLayout.setupWithViewPager(mViewPager);
	}

	@Override
	public void onPhotosClicked(List<Image> photos) {
		// Expects at least one image; only the first image's source is cropped, with whatever
		// cropListener setCropListener stored, possibly null.
		final PhotoCropFragment photoCrop = PhotoCropFragment.newInstance(photos.get(0).getSource());
		photoCrop.setCropCallback(cropListener);
		replaceFragment(photoCrop, "photo_crop_fragment");
	}

	@Override
	public void onAlbumClicked(Long albumId, String albumName) {
		final FacebookPhotoRecyclerViewFragment fragment = FacebookPhotoRecyclerViewFragment.newAlbumInstance(PhotoType.albumPhotos, albumId);
		fragment.setPhotoClickListener(this);
		replaceFragment(fragment, "facebook_album_photos_fragment");
		setActionBarTitle(albumName);
	}

	@Override public void h(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			requestRefresh();
			setListener(this);
		}
		super.h(isVisibleToUser);
	}

	@Override
	public boolean handleBackPress() {
		// Goes two levels up through p() and returns that ParentFragment's popFragment result; a
		// non-ParentFragment there makes the cast throw.
		final ParentFragment parentFragment = (ParentFragment) p().p();
		return parentFragment.popFragment();
	}

	public void setCropListener(PhotoCropCallback activityCallback) {
		// Forward callback from FacebookPhotoTabFragment
		cropListener = activityCallback;
	}
}
