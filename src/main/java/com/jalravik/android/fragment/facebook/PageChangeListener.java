/*
 * In b(int) it sets the host picker's action bar title to pagerAdapter's title for that position;
 * the other two callbacks are empty.
 */
package com.jalravik.android.fragment.facebook;

import android.support.v4.view.du;

/**
 * Pager listener to update title when changing page
 */
class PageChangeListener implements du {

	final FacebookPhotoPickerFragment fragment;

	PageChangeListener(FacebookPhotoPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Reads pagerAdapter at each call; the picker assigns it before registering this listener.
	 */
	@Override
	public void b(int position) {
		// Update title
		fragment.setActionBarTitle(String.valueOf(fragment.pagerAdapter.b(position)));
	}

	@Override
	public void a(int state) {
	}
}
