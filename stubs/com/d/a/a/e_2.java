/*
 * Stand-in for Subsampling Scale Image View (com.davemorrissey.labs.subscaleview) under the
 * obfuscated name the code uses: a view that shows a bitmap whole, scaled to fit and centred.
 * Pan and zoom gestures are not rebuilt, so the minimum dpi and pan limit are only kept.
 */
package com.d.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class e_2 extends ImageView {

    private int minimumDpi;
    private int panLimit;

    public e_2(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMinimumDpi(int dpi) {
        minimumDpi = dpi;
    }

    public void setPanLimit(int limit) {
        panLimit = limit;
    }

    public void setImage(a_2 source) {
        setImageBitmap(source.bitmap());
    }
}
