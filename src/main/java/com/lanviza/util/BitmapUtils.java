package com.lanviza.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * Points sampled along each side when looking for a blank frame.
     */
    private static final int SAMPLES = 16;

    /**
     * A frame is blank when every sampled pixel has the same color, e.g. all black.
     */
    public static boolean isBlank(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return true;
        }
        int first = bitmap.getPixel(0, 0);
        for (int i = 0; i < SAMPLES; i++) {
            for (int j = 0; j < SAMPLES; j++) {
                if (bitmap.getPixel(i * (w - 1) / (SAMPLES - 1), j * (h - 1) / (SAMPLES - 1)) != first) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * GL gives rows bottom first, each pixel as RGBA bytes (read as little-endian ints: ABGR);
     * the result has rows top first in ARGB, as Bitmap.createBitmap takes them.
     */
    public static int[] convertGlPixels(int[] pixels, int w, int h) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int src = y * w;
            int dst = (h - y - 1) * w;
            for (int x = 0; x < w; x++) {
                int p = pixels[src + x];
                out[dst + x] = (p & 0xff00ff00) | ((p << 16) & 0x00ff0000) | ((p >> 16) & 0xff);
            }
        }
        return out;
    }

    /**
     * A new bitmap turned clockwise by the given degrees.
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
