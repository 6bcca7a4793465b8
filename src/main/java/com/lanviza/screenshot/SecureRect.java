package com.lanviza.screenshot;

import android.graphics.Rect;
import android.view.View;

/**
 * A view found by its tag during capture; it is reported as an AdViewInfo.
 */
public class SecureRect extends AdViewInfo {

    public SecureRect(String tag, View view, Rect rect) {
        super(tag, view, rect);
    }
}
