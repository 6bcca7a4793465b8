/*
 * Lays out six PhotoManagerItemView tiles in three columns and two rows, created during the first
 * measure pass once the width is known. Image URLs can be given before or after that pass;
 * bindUrls runs from both paths and does nothing while no tiles exist. Tapping a tile that has a
 * URL toggles its selection, keeping at most two tiles selected with the oldest dropped, and
 * reports the count. Tapping a tile without a URL reports that tile's child index as a removal.
 * getSelectedPhotos turns the current selection into child indices.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalravik.android.R;
import com.jalravik.android.util.Size;

import java.util.ArrayList;
import java.util.List;

public class PhotoManagerView extends FrameLayout implements View.OnClickListener {

    protected ArrayList<PhotoManagerItemView> photoViews = new ArrayList<>();
    protected ArrayList<Size> photoBounds = new ArrayList<Size>();
    /**
     * Loaded from dimension resources, or fixed at 10 and 20 px in the layout editor preview.
     */
    private int marginVert;
    private int marginHorz;
    private int photoWidth;
    private int photoHeight;
    private IndexListener touchListener;
    private ActionCallback2 measureListener;
    private ArrayList<PhotoManagerItemView> selectedViews = new ArrayList<>();
    private List<String> imageUrls;

    public PhotoManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDimensions();
    }

    private void loadDimensions() {
        if (!this.isInEditMode()) {
            marginVert = getResources().getDimensionPixelSize(R.dimen.photo_manager_image_margin_vert);
            marginHorz = getResources().getDimensionPixelSize(R.dimen.photo_manager_image_margin_horz);
        } else {
            marginVert = 10;
            marginHorz = 20;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: width 960, no padding, marginVert 10 gives 960/3 = 320 by integer division,
        // minus 13.3, cast down to 306. Each tile's height is half the measured height.
        photoWidth = ((int) ((width - (this.getPaddingLeft() + this.getPaddingRight())) / 3 - (marginVert * 1.33)));
        photoHeight = height / 2;
        // Once six tiles exist this block no longer runs, so later measures update photoWidth and
        // photoHeight but leave the tiles at the size they were created with.
        if (this.getChildCount() != 6) {
            createPhotos();
            if (imageUrls != null)
                bindUrls();
        }
        // Fires on every measure pass, not just the first.
        if (measureListener != null)
            measureListener.onAction();
    }

    private void createPhotos() {
        for (int i = 0; i < 2; i++) {
            int y = 0;
            for (int ix = 0; ix < 3; ix++) {
                // Only the first tile (row 0, column 0) is built with the flag set to true.
                PhotoManagerItemView photo = new PhotoManagerItemView(this.getContext(), i == 0 && ix == 0);
                FrameLayout.LayoutParams photoParams = new LayoutParams(photoWidth, photoHeight);
                photo.setOnClickListener(this);

                int x = 0;
                // Column ix starts at ix*(photoWidth+marginHorz) and row i at
                // i*(photoHeight+marginVert); with width 306 and marginHorz 20 the columns start
                // at 0, 326 and 652.
                if (ix > 0)
                    x = (photoWidth * ix) + (marginHorz * ix);

                if (i > 0)
                    y = (photoHeight * i) + (marginVert * i);

                photoParams.leftMargin = x;
                photoParams.topMargin = y;
                photo.setLayoutParams(photoParams);
                photoViews.add(photo);
                // photoBounds gets one entry per tile, in the same order as photoViews.
                photoBounds.add(new Size(this.getPaddingLeft() + x, photoWidth + x));
                this.addView(photo);
            }
        }
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        bindUrls();
    }

    private void bindUrls() {
        if (photoViews.isEmpty())
            return;
        // This always evaluates to 6, so all six tiles are visited whatever the list size. With
        // four URLs, tiles 4 and 5 get a null URL and the add_photo drawable; URLs past the sixth
        // are ignored.
        int length = Math.max(6, Math.min(6, imageUrls.size()));
        for (int i = 0; i < length; i++) {
            photoViews.get(i).setResizeWidth(photoWidth);
            photoViews.get(i).setResizeHeight(photoHeight);

            if (i <= imageUrls.size() - 1) {
                photoViews.get(i).setUrl(imageUrls.get(i));
            } else {
                photoViews.get(i).setUrl(null);
                photoViews.get(i).setResource(R.drawable.add_photo);
            }
        }
    }

    /**
     * Only children that exist at call time are reached; the tiles already use this view as their
     * click listener, and touchListener receives the resulting callbacks.
     */
    public void setOnChildTouchListener(IndexListener listener) {
        touchListener = listener;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setOnClickListener(this);
    }

    public void setMeasureListener(ActionCallback2 listener) {
        measureListener = listener;
    }

    /**
     * Affects only tiles that exist at call time, so calling before the first measure sets
     * nothing; every child is cast to PhotoManagerItemView.
     */
    public void setOnDeleteClickListener(PhotoDeleteListener listener) {
        for (int i = 0; i < getChildCount(); i++)
            ((PhotoManagerItemView) getChildAt(i)).setOnDeleteClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (((PhotoManagerItemView) v).hasUrl()) {
            v.setSelected(!v.isSelected());

            if (selectedViews == null)
                selectedViews = new ArrayList<>();

            if (v.isSelected()) {
                // Enforces the limit of two: selecting A, then B, then C deselects A and leaves
                // [B, C].
                if (selectedViews.size() == 2) {
                    selectedViews.get(0).setSelected(false);
                    selectedViews.remove(0);
                }
                selectedViews.add((PhotoManagerItemView) v);
            } else
                selectedViews.remove(v);

            if (touchListener != null)
                touchListener.onIndexSelected(selectedViews.size());
        } else {
            if (touchListener != null)
                touchListener.onIndexRemoved(this.indexOfChild(v));
        }
    }

    /**
     * The array always has length 2, and unused slots stay 0, which is also the first tile's
     * index; with one selection at index k the result is [k, 0].
     */
    public int[] getSelectedPhotos() {
        int[] result = new int[2];
        for (int i = 0; i < selectedViews.size(); i++)
            result[i] = this.indexOfChild(selectedViews.get(i));

        return result;
    }

    public void clearSelection() {
        if (selectedViews != null) {
            for (View v : selectedViews)
                v.setSelected(false);
            selectedViews.clear();
        }
    }

    /**
     * Child index matches tile order, row by row, from 0 to 5.
     */
    public ImageView getPhotoImageView(int photoIndex) {
        return ((PhotoManagerItemView) getChildAt(photoIndex)).getImageView();
    }
}
