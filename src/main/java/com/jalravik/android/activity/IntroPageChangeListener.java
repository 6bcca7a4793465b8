/*
 * Keeps IntroActivity's header and subtitle in step with the position passed to b, animating both
 * to the strings at that index of two string arrays. Each array needs an entry for every position,
 * or the lookup throws. The other callbacks do nothing.
 */
package com.jalravik.android.activity;

import android.support.v4.view.du;

import com.jalravik.android.R;

class IntroPageChangeListener implements du {
	final IntroActivity		activity;

	IntroPageChangeListener(IntroActivity introActivity) {
		activity = introActivity;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void b(int position) {
		activity.mIntroHeaderTextView.setAnimatedText(activity.getResources()
			.getStringArray(R.array.intro_activity_header_text_array)[position]);
		activity.mIntroSubtitleTextView.setAnimatedText(activity.getResources()
			.getStringArray(R.array.intro_activity_subtitle_text_array)[position]);
	}

	@Override
	public void a(int state) {

	}
}
