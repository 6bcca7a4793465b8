/*
 * Stand-in for Subsampling Scale Image View's ImageSource (com.davemorrissey.labs.subscaleview)
 * under the obfuscated name the code uses: the image an e_2 view shows.
 */
package com.d.a.a;

import android.graphics.Bitmap;

public final class a_2 {

    private final Bitmap bitmap;

    private a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** bitmap(Bitmap). */
    public static a_2 a(Bitmap bitmap) {
        return new a_2(bitmap);
    }

    Bitmap bitmap() {
        return bitmap;
    }
}
