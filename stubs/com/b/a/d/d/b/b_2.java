/*
 * Stand-in for Glide's GlideDrawable (com.bumptech.glide.load.resource.drawable) under the
 * obfuscated name the code uses: what a load shows. The loader stand-in only shows bitmaps.
 */
package com.b.a.d.d.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public abstract class b_2 extends BitmapDrawable {

    protected b_2(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
