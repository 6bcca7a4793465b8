/*
 * Stand-in for Glide's BitmapRequestBuilder (com.bumptech.glide): loads the image (ImageLoader)
 * and hands the bitmap to a target, or tells the target it failed.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.h.b.k;

public class BitmapRequestBuilder<ModelType> {

    private final Context context;
    private final ModelType model;
    private final int width;
    private final int height;
    private final boolean centerCrop;

    BitmapRequestBuilder(Context context, ModelType model, int width, int height, boolean centerCrop) {
        this.context = context;
        this.model = model;
        this.width = width;
        this.height = height;
        this.centerCrop = centerCrop;
    }

    /** into(Target). */
    public void a(k<Bitmap> target) {
        target.a((android.graphics.drawable.Drawable) null);
        Bitmap bitmap;
        try {
            bitmap = ImageLoader.load(context, model, width, height, centerCrop);
        } catch (Exception e) {
            target.a(e, null);
            return;
        }
        target.a(bitmap, null);
    }
}
