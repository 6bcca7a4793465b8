/*
 * Stacks a crop overlay (CropViewport) over an e_2 view that is placed in a full-size
 * RelativeLayout container; init builds the container, then the e_2 view, then the overlay.
 * setImageUrl starts an h_2 request that delivers to imageLoadTarget, a CropBitmapTarget
 * constructed with this view. getCroppedImage takes the e_2 view's drawing cache and cuts out the
 * rectangle reported by the overlay. setCropProfile stores the flag and rebuilds the overlay with
 * it.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.b.a.h.b.g;
import com.b.a.h_2;
import com.d.a.a.e_2;

public class PhotoCropView extends FrameLayout {

    private boolean cropProfile;

    private RelativeLayout container;
    e_2 zoomImageView;
    private CropViewport cropOverlay;

    /**
     * Field initializers run before the constructor body, so the target already exists by the time
     * init or setImageUrl runs.
     */
    private g imageLoadTarget
            = new CropBitmapTarget(this);

    public PhotoCropView(Context context) {
        super(context);
        init();
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        createContainer();
        createZoomView();
        // The overlay is added last so it is drawn above the container and its image.
        createCropOverlay();
    }

    private void createContainer() {
        this.container = new RelativeLayout(this.getContext());
        this.container.setLayoutParams(new LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(this.container);
    }

    private void createZoomView() {
        zoomImageView = new e_2(this.getContext());
        RelativeLayout.LayoutParams zoomLayoutParams = new RelativeLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        zoomLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        zoomImageView.setLayoutParams(zoomLayoutParams);
        zoomImageView.setMinimumDpi(80);
        zoomImageView.setPanLimit(3);
        container.addView(zoomImageView);
    }

    private void createCropOverlay() {
        // Removing the old overlay first keeps exactly one overlay as a child of this frame when
        // setCropProfile rebuilds it.
        if (this.cropOverlay != null) {
            this.removeView(this.cropOverlay);
            this.cropOverlay = null;
        }
        // During init cropProfile still has its default of false; only setCropProfile changes it.
        cropOverlay = new CropViewport(this.getContext(), this.cropProfile);
        cropOverlay.setLayoutParams(new LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(cropOverlay);
    }

    public void setImageUrl(String url) {
        h_2.b(this.getContext())
                .a(url).j().a(imageLoadTarget);
    }

    /**
     * Returns null when the drawing cache yields no bitmap. The overlay's float position is
     * truncated to int and used as a pixel offset into the cached bitmap; Bitmap.createBitmap
     * throws IllegalArgumentException if the rectangle extends past the bitmap's bounds.
     */
    public Bitmap getCroppedImage() {

        zoomImageView.buildDrawingCache();
        Bitmap sourceBitmap = zoomImageView.getDrawingCache();


        if (sourceBitmap != null) {
            float cropX = this.cropOverlay.getCropViewX();
            float cropY = this.cropOverlay.getCropViewY();
            int cropWidth = this.cropOverlay.getCropViewWidth();
            int cropHeight = this.cropOverlay.getCropViewHeight();
            return Bitmap.createBitmap(sourceBitmap, (int) cropX, (int) cropY,
                    cropWidth, cropHeight);
        } else {
            return null;
        }
    }

    /**
     * The flag is stored first because createCropOverlay reads it when building the new overlay.
     */
    public void setCropProfile(boolean cropProfile) {
        this.cropProfile = cropProfile;
        createCropOverlay();
    }
}
