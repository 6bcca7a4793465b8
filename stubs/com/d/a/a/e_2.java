/*
 * Stand-in for Subsampling Scale Image View (com.davemorrissey.labs.subscaleview) under the
 * obfuscated name the code uses: a view that shows a bitmap whole, scaled to fit and centred.
 * Pan and zoom gestures are not rebuilt, so the minimum dpi and pan limit change nothing.
 */
package com.d.a.a;

import android.content.Context;
import android.widget.ImageView;

public class e_2 extends ImageView {

    public e_2(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMinimumDpi(int dpi) {
    }

    public void setPanLimit(int limit) {
    }

    public void setImage(a_2 source) {
        setImageBitmap(source.bitmap());
    }
}
