package com.lanviza.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;

import com.lanviza.util.BitmapUtils;
import com.lanviza.util.YuvConverter;

/**
 * Converts each buffered YUV preview frame to an upright ARGB bitmap and passes it on.
 */
class PreviewFrameCallback implements Camera.PreviewCallback {

    final CameraController owner;
    private int[] pixelBuffer;
    private final FrameListener frameListener;

    public PreviewFrameCallback(CameraController owner, FrameListener listener) {
        this.owner = owner;
        this.pixelBuffer = null;
        this.frameListener = listener;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (owner.camera == null) {
            return;
        }

        try {
            final long time = System.currentTimeMillis();
            final int width = camera.getParameters().getPreviewSize().width;
            final int height = camera.getParameters().getPreviewSize().height;


            // Reuses the pixel array across frames, reallocating only when the preview size
            // changes.
            if (pixelBuffer == null || pixelBuffer.length != width * height) {
                pixelBuffer = new int[width * height];
            }
            YuvConverter.convert(pixelBuffer, data, width, height);

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixelBuffer, 0 /*offset*/, width /*stride*/, 0, 0, width, height);
            if (owner.orientation != 0) {
                // Rotates by the inverse of the display orientation to undo setDisplayOrientation
                // for the delivered frame.
                bitmap = BitmapUtils.rotate(bitmap, (float) (360 - owner.orientation));
            }

            frameListener.onFrame(time, bitmap);
        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Exception", e);
        }

        // Set even after a failed frame, so the timer always re-queues the buffer.
        owner.previewing = true;
    }
}
