package com.jalravik.android.fragment.facebook;

import android.os.Bundle;
import android.view.View;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.fragment.BackPressHandler;
import com.jalravik.android.fragment.base.MenuFragment;

/**
 * Hosts the Facebook photo picker fragment
 */
public class FacebookPhotoTabFragment extends MenuFragment implements BackPressHandler {

	/**
	 * Static instance
	 */
	public static FacebookPhotoTabFragment newInstance() {
		return new FacebookPhotoTabFragment();
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		// The crop callback is forwarded before the picker is added so its later crop fragments
		// receive it.
		final FacebookPhotoPickerFragment photoPickerFragment = FacebookPhotoPickerFragment.registerBackStackListener();
		photoPickerFragment.setCropListener(callback);
		replaceFragment(photoPickerFragment, "facebook_photo_picker_fragment");
	}

	@Override
	public void h(boolean isVisibleToUser) {
		// Records the screen only when it becomes visible, after the parent handler runs.
		super.h(isVisibleToUser);
		if (isVisibleToUser) {
			Analytics.trackScreen(k(), "Facebook Photos");
		}
	}
}
