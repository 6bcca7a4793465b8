package com.lanviza.camera;

import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Starts the camera preview once the surface has a size; creation and destruction are ignored.
 */
class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final CameraController owner;

    PreviewSurfaceCallback(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Errors are logged only, so a failing preview never propagates into the surface callback.
        try {
            Log.v("TESTFAIRYSDK", "surfaceChanged camera=" + owner.camera +
                    " width=" + w + " height=" + h);

            // The surface may report a size before openCamera has succeeded; preview then stays
            // off.
            if (owner.camera == null) {
                Log.e("TESTFAIRYSDK", "Camera not initialized, returning");
                return;
            }

            Log.d("TESTFAIRYSDK", "Starting preview");
            owner.camera.setPreviewDisplay(holder);
            owner.camera.startPreview();
        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Exception", e);
        }
    }
}
