/*
 * Supplies the three pages of the Facebook photo picker (albums, tagged and uploaded photos), each
 * a FacebookPhotoRecyclerViewFragment whose photo and album clicks go to the hosting
 * FacebookPhotoPickerFragment. Page titles come from string resources passed to that host's c_.
 */
package com.jalravik.android.fragment.facebook;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ah;

import com.jalravik.android.R;
import com.jalravik.android.facebook2.PhotoType;

/**
 * Adapter class for pagination
 */
class FacebookPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Host picker: every page gets it as click listener, and titles go through its c_.
	 */
	final FacebookPhotoPickerFragment fragment;

	public FacebookPagerAdapter(final FacebookPhotoPickerFragment fragment, ah fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment a(int position) {
		// Positions 0, 1 and 2 map to albums, tagged and uploaded; any other position gets a blank
		// Fragment.
		switch (position) {
			case 0:
				final FacebookPhotoRecyclerViewFragment albumsFragment = FacebookPhotoRecyclerViewFragment.newInstance(PhotoType.albums);
				albumsFragment.setPhotoClickListener(fragment);
				return albumsFragment;
			case 1:
				final FacebookPhotoRecyclerViewFragment taggedFragment = FacebookPhotoRecyclerViewFragment.newInstance(PhotoType.tagged);
				taggedFragment.setPhotoClickListener(fragment);
				return taggedFragment;
			case 2:
				final FacebookPhotoRecyclerViewFragment uploadedFragment = FacebookPhotoRecyclerViewFragment.newInstance(PhotoType.uploaded);
				uploadedFragment.setPhotoClickListener(fragment);
				return uploadedFragment;
		}
		return new Fragment();
	}

	@Override
	public int b() {
		// Fixed at 3, one per case handled in a(int).
		return 3;
	}

	@Override
	public CharSequence b(int position) {
		switch (position) {
			case 0:
				return fragment.c_(R.string.albums);
			case 1:
				return fragment.c_(R.string.tagged);
			case 2:
				return fragment.c_(R.string.uploaded);
		}
		// Reached only for a position outside 0 to 2, which then gets the generic photos title.
		return fragment.c_(R.string.photos);
	}
}
