/*
 * Stand-in for Glide's GlideBitmapDrawable (com.bumptech.glide.load.resource.bitmap) under the
 * obfuscated name the code uses: the drawable a loaded bitmap is shown with.
 */
package com.b.a.d.d.a;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.b.a.d.d.b.b_2;

public class m extends b_2 {

    public m(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    /** getBitmap(). */
    public Bitmap b() {
        return getBitmap();
    }
}
