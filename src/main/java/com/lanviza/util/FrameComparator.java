package com.lanviza.util;

import android.graphics.Bitmap;

/**
 * Tells whether a frame differs from the one it was made with, by comparing a grid of sampled
 * pixels. The samples are copied, so the first bitmap may be drawn over afterwards.
 */
public class FrameComparator {

    private static final int GRID = 32;

    private final int width;
    private final int height;
    private final int[] samples;

    public FrameComparator(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        samples = sample(bitmap);
    }

    public boolean isChanged(Bitmap bitmap) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            return true;
        }
        int[] other = sample(bitmap);
        for (int i = 0; i < samples.length; i++) {
            if (other[i] != samples[i]) {
                return true;
            }
        }
        return false;
    }

    private static int[] sample(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] out = new int[GRID * GRID];
        if (w == 0 || h == 0) {
            return out;
        }
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                out[i * GRID + j] = bitmap.getPixel(i * (w - 1) / (GRID - 1), j * (h - 1) / (GRID - 1));
            }
        }
        return out;
    }
}
