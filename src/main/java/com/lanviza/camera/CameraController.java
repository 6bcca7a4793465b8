package com.lanviza.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Timer;

/**
 * Opens the front camera at its smallest size, shows a small preview surface and feeds frames at
 * about one per second.
 */
public class CameraController {

    /**
     * Longest side of the preview surface in dp before density scaling.
     */
    private static final int MAX_SIZE = 75;
    private int cameraId;

    /**
     * Package-visible for the callback and timer classes that read and reset them.
     */
    Camera camera;
    byte[] callbackBuffer;
    boolean previewing;
    int orientation;

    private WindowManager windowManager;
    private FrameListener frameListener;

    // Preview
    private SurfaceView surfaceView;
    private ViewGroup container;

    private FrameTimerTask timerTask;
    private PreviewSurfaceCallback surfaceCallback;
    private Timer timer;

    private int previewWidth;
    private int previewHeight;

    public CameraController(Context appContext, FrameListener listener) {
        this.cameraId = -1;
        this.camera = null;
        this.callbackBuffer = null;
        this.previewing = false;
        this.orientation = 0;

        this.timerTask = new FrameTimerTask(this);
        this.surfaceCallback = new PreviewSurfaceCallback(this);
        this.previewWidth = 0;
        this.previewHeight = 0;
        this.frameListener = listener;
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Takes effect only after start, because surfaceView is created in openCamera.
     */
    public void attachPreview(ViewGroup parent) {
        if (container == null) {
            container = parent;
            container.addView(surfaceView);
        }

        if (timer == null) {
            timer = new Timer();
            // Fires every 1000 ms, setting the frame rate via FrameTimerTask.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    public void detachPreview() {
        if (container != null && surfaceView != null) {
            container.removeView(surfaceView);
        }
        if (timer != null) {
            // A cancelled Timer cannot be reused, so it is dropped and recreated on the next
            // attach.
            timer.cancel();
            timer = null;
        }
        container = null;
    }

    public void release() {
        detachPreview();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    public void start(Context appContext) {
        openCamera(appContext);
    }

    private void openCamera(Context appContext) {
        try {
            // Returns -1 when no front camera exists; Camera.open then fails and the error is
            // logged.
            cameraId = findFrontCamera();

            Log.v("TESTFAIRYSDK", "Found front camera at " + cameraId);

            camera = Camera.open(cameraId);

            Camera.Parameters params = camera.getParameters();

            Log.v("TESTFAIRYSDK", "Params: " + params.getPictureSize().width + " x " + params.getPictureSize().height);

            int bestWidth = 0;
            int bestHeight = 0;

            for (Camera.Size size : params.getSupportedPictureSizes()) {
                // Keeps the smallest area among picture sizes and uses it as preview size.
                if (bestWidth == 0 || (size.width * size.height < bestWidth * bestHeight)) {
                    bestWidth = size.width;
                    bestHeight = size.height;
                }
                Log.v("TESTFAIRYSDK", "+ Supported " + size.width + "x" + size.height);
            }

            previewWidth = bestWidth;
            previewHeight = bestHeight;

            for (int range[] : params.getSupportedPreviewFpsRange()) {
                Log.v("TESTFAIRYSDK", "Preview rates: " + (range[0] / 1000) + " to " + (range[1] / 1000));
            }

            Log.v("TESTFAIRYSDK", "Picked up lowest resolution of " + bestWidth + "x" + bestHeight);

            params.setPreviewSize(bestWidth, bestHeight);
            camera.setParameters(params);

            surfaceView = new SurfaceView(appContext);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            orientation = computeDisplayOrientation(cameraId);
            Log.d("TESTFAIRYSDK", "Using displayOrientation=" + orientation);

            camera.setDisplayOrientation(orientation);

            int roughWidth, roughHeight;
            if (orientation == 90 || orientation == 270) {
                // rotated 90/270, so reverse width and height in preview (bestWidth is default orientation)
                roughWidth = bestHeight;
                roughHeight = bestWidth;
            } else {
                roughWidth = bestWidth;
                roughHeight = bestHeight;
            }

            // shrink the preview surface to fit within MAX_SIZE, keeping its aspect ratio
            if (roughWidth > MAX_SIZE || roughHeight > MAX_SIZE) {
                // E.g. 176x144 gives ratio 1.22, so 75x61.
                float ratio = roughWidth / (float) roughHeight;
                if (ratio >= 1) {
                    roughWidth = MAX_SIZE;
                    roughHeight = (int) (MAX_SIZE / ratio);
                } else {
                    roughWidth = (int) (ratio * MAX_SIZE);
                    roughHeight = MAX_SIZE;
                }
            }

            float density = appContext.getResources().getDisplayMetrics().density;
            Log.d("TESTFAIRYSDK", "Using " + density + " dpi => " + (int) (roughWidth * density) + "x" + (int) (roughHeight * density));

            surfaceHolder.setFixedSize((int) (roughWidth * density), (int) (roughHeight * density));

            // capture buffer setup
            callbackBuffer = new byte[previewWidth * previewHeight * 3];
            camera.addCallbackBuffer(callbackBuffer);

            camera.setPreviewCallbackWithBuffer(new PreviewFrameCallback(this, frameListener));

        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "Exception", e);
        }
    }

    private int computeDisplayOrientation(int cameraId) {
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();

        int degrees = 0;

        Log.d("TESTFAIRYSDK", "Camera surface changed, new rotation = " + rotation);

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int displayOrientation;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera is mirrored, e.g. sensor 270 and rotation 90 give (270+90)%360=0, then
            // 0.
            displayOrientation = (cameraInfo.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360;  // compensate the mirror
        } else {  // back-facing
            // Back camera, e.g. sensor 90 and rotation 90 give 0; adding 360 keeps it
            // non-negative.
            displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
        }

        return displayOrientation;
    }

    /**
     * Returns the first front-facing index, or -1.
     */
    private int findFrontCamera() {
        int result = -1;

        Camera.CameraInfo info = new Camera.CameraInfo();

        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = i;
                break;
            }
        }

        return result;
    }
}
