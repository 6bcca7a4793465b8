/*
 * Loads each photo with Glide at half the screen width and at the height the layout gives this
 * view, and reloads whenever that height changes.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.jalravik.android.R;
import com.jalravik.android.util.ScreenUtils;

public class ResizingPhotoView extends PairPhotosView {

    private int lastHeight;

    public ResizingPhotoView(Context context, String leftPhotoUrl, String rightPhotoUrl) {
        super(context, leftPhotoUrl, rightPhotoUrl);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Reloading only on a change avoids restarting image loads on every measure pass. The
        // first non-zero height always triggers a load, because lastHeight starts at 0.
        if (lastHeight != newHeight) {
            lastHeight = newHeight;
            reloadImages();
        }
    }

    @Override
    protected void loadPhoto(String photoUrl, ImageView imageView) {
        Glide.with(getContext())
                .load(photoUrl)
                .priority(Priority.HIGH)
                .override(ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 2, lastHeight)
                .a()
                .b(R.drawable.photo_not_loading)
                .into(imageView);
    }
}
