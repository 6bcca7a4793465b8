/*
 * Pages through the users of a PairDetailActivity, one image fragment per user, reading the
 * activity's users, userIndex and photoIndex each time a page is built.
 */
package com.jalravik.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalravik.android.adapter.ImageClickListener;
import com.jalravik.android.fragment.ImageViewPagerFragment;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private final ImageClickListener imageOptions;
    final PairDetailActivity activity;

    public ImagePagerAdapter(PairDetailActivity activity, FragmentManager fm,
            ImageClickListener imageOptions) {
        super(fm);
        this.activity = activity;
        this.imageOptions = imageOptions;
    }

    @Override
    public Fragment a(int i) {
        // Only the page at userIndex opens at photoIndex; e.g. with userIndex 1 and photoIndex 3,
        // page 1 starts at photo 3 and page 0 at photo 0.
        int photoIndex = i == activity.userIndex ? activity.photoIndex :
                0;

        com.jalravik.android.fragment.ImageViewPagerFragment imageFragment =
                ImageViewPagerFragment.newInstance(new ArrayList<String>(activity
                        .users.get(i)
                        .getPhotosFallback()), photoIndex, true);
        // Every page shares the same click listener passed in at construction.
        imageFragment.setListener(imageOptions);
        return imageFragment;
    }

    @Override
    public int b() {
        // Page count follows users.size(), so an empty list gives no pages.
        return activity.users.size();
    }
}
