package com.lanviza.camera;

import android.graphics.Bitmap;

/**
 * Receives each camera frame, upright, with the time it was taken in milliseconds.
 */
public interface FrameListener {
    void onFrame(long time, Bitmap frame);
}
