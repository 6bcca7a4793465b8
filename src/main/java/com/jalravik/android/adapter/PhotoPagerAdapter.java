package com.jalravik.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jalravik.android.model.User;
import com.jalravik.android.view.OnImageClickListener;
import com.jalravik.android.view.PairPhotosView;

import java.util.List;

/**
 * Profile photo pager. For one user each page is one of the user's photos. For a pair each page
 * shows both users side by side, the first user's photo at that index on the left and the second
 * user's on the right; a user with fewer photos keeps showing their last one. Tapping a side of a
 * pair page reports 0 for the left user and 1 for the right.
 */
public class PhotoPagerAdapter extends ImagePagerAdapter {

    private User userOne;
    private User userTwo;
    private OnImageClickListener imageClickListener;

    public PhotoPagerAdapter(Context context, List<String> photoUrls) {
        super(context, 0, photoUrls, null);
    }

    public PhotoPagerAdapter(Context context, User userOne, User userTwo, OnImageClickListener listener) {
        super(context);
        this.userOne = userOne;
        this.userTwo = userTwo;
        this.imageClickListener = listener;
    }

    /**
     * For a pair, the page count is the larger of the two photo counts.
     */
    @Override
    public int b() {
        if (userOne != null) {
            return Math.max(userOne.getPhotosFallback().size(), userTwo.getPhotosFallback().size());
        }
        return super.b();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        if (userOne == null) {
            return super.a(container, position);
        }
        PairPhotosView page = new PairPhotosView(context, getPhoto(userOne, position), getPhoto(userTwo, position));
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.reloadImages();
        page.setOnImageClickListener(imageClickListener);
        container.addView(page);
        return page;
    }

    /**
     * Past the end of the user's photos the last photo is used, matching the photo index shown
     * over the pager, which stops at the user's photo count.
     */
    private String getPhoto(User user, int position) {
        List<String> photos = user.getPhotosFallback();
        return photos.get(Math.min(position, photos.size() - 1));
    }
}
