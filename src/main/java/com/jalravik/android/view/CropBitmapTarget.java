/*
 * Takes a delivered bitmap, scales it through BitmapFileUtils with 1080 and true, then sets the
 * converted result on the crop view's zoomImageView.
 */
package com.jalravik.android.view;

import android.graphics.Bitmap;

import com.b.a.h.b.g;
import com.jalravik.android.util.BitmapFileUtils;

class CropBitmapTarget extends g<Bitmap> {
    final PhotoCropView cropView;

    CropBitmapTarget(PhotoCropView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void a(Bitmap resource, com.b.a.h.a.d_2 animation) {
        Bitmap bitmap = BitmapFileUtils.scaleBitmap(resource, 1080.0F, true);
        cropView.zoomImageView.setImage(com.d.a.a.a_2.a(bitmap));
    }
}
