/*
 * Shows two photos side by side at equal width and sends taps on either one to a single
 * OnImageClickListener as index 0 or 1. Both constructors build the frames and image views at
 * once, but only the second stores URLs and neither starts a load, so setPhotos or reloadImages
 * must be called to fill them. Each reload clears both images to transparent before handing each
 * URL and target view to the h_2 chain in loadPhoto.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.b.a.h_2;
import com.b.a.j_2;
import com.jalravik.android.R;
import com.jalravik.android.util.ScreenUtils;

public class PairPhotosView extends LinearLayoutCompat implements View.OnClickListener {

    private ImageView rightImage;
    private ImageView leftImage;
    private OnImageClickListener clickListener;
    private String leftUrl;
    private String rightUrl;

    public PairPhotosView(Context context) {
        super(context);
        initViews();
    }

    public PairPhotosView(Context context, String leftUrl, String rightUrl) {
        super(context);
        this.leftUrl = leftUrl;
        this.rightUrl = rightUrl;
        initViews();
    }

    private void initViews() {
        setupLayout();
        addLeftPhoto();
        addRightPhoto();
    }

    private void setupLayout() {
        setOrientation(HORIZONTAL);
        // A weight sum of 2, with each frame at width 0 and weight 1, splits the row into exact
        // halves.
        setWeightSum(2.0f);
    }

    private void addLeftPhoto() {
        FrameLayout leftPhotoContainer = createPhotoFrame(Side.left);
        addView(leftPhotoContainer);
        leftImage = getNewPhotoImageView();
        leftPhotoContainer.addView(leftImage);
    }

    private void addRightPhoto() {
        FrameLayout rightPhotoContainer = createPhotoFrame(Side.right);
        addView(rightPhotoContainer);
        rightImage = getNewPhotoImageView();
        rightPhotoContainer.addView(rightImage);
    }

    private FrameLayout createPhotoFrame(Side side) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setLayoutParams(new LinearLayoutCompat.LayoutParams(0, 
                LayoutParams.MATCH_PARENT, 1.0f));
        // The 2 px inner padding on each frame leaves a 4 px gap between the two photos.
        if (side.equals(Side.left)) {
            frame.setPadding(0, 0, 2, 0);
        } else {
            frame.setPadding(2, 0, 0, 0);
        }
        return frame;
    }

    private ImageView getNewPhotoImageView() {
        ImageView photo = new ImageView(getContext());
        photo.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return photo;
    }

    public void setPhotos(String leftUrl, String rightUrl) {
        this.leftUrl = leftUrl;
        this.rightUrl = rightUrl;
        reloadImages();
    }

    /**
     * Reuses the stored URLs, so it can be called without new values to run both loads again.
     */
    public void reloadImages() {

        clearImages();
        loadPhoto(leftUrl, leftImage);
        loadPhoto(rightUrl, rightImage);
    }

    private void clearImages() {
        leftImage.setImageResource(android.R.color.transparent);
        rightImage.setImageResource(android.R.color.transparent);
    }

    protected void loadPhoto(String url, ImageView canvas) {
        
        // The width passed is half the screen minus one card padding, and the height is 1.8 times
        // half the screen; on a 1080 px wide screen with 16 px padding that is 524 by 972.
        int pairCardViewPaddingHorz = getResources().getDimensionPixelSize(R.dimen.pair_card_view_padding_horz);
        
        h_2
        .b(getContext())
        .a(url)
        .a(j_2.HIGH)
        .a()
        .a(ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 2 - pairCardViewPaddingHorz, 
                (int) ((ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 2) * 1.8))
        .b(R.drawable.photo_not_loading)
        .a(canvas);
    }

    /**
     * Click handlers go on the images only here, so taps do nothing until this has been called at
     * least once.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        clickListener = listener;
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two image views map to an index; a click from any other view is ignored.
        if (clickListener != null) {
            if (view == leftImage ) {
                clickListener.onImageClick(0);
            } else if (view == rightImage) {
                clickListener.onImageClick(1);
            }
        }
    }
}
