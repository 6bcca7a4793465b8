/*
 * Receives either a captured bitmap or a text message describing a failure.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;

public interface CaptureCallback {
    void onBitmap(Bitmap bitmap);

    void onMessage(String message);
}
