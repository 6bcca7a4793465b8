/*
 * Declares callbacks for a finished capture, with or without a list of capture targets, and for
 * drawing a GL surface onto a canvas.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;

import com.lanviza.util.ViewNode;

import java.util.List;

public interface DrawCallback {
    void onCaptureWithViews(Bitmap bitmap, ViewNode rootNode, List captureTargets);

    void onCapture(Bitmap bitmap, ViewNode viewNode);

    void onDrawSurface(Canvas mCanvas, GLSurfaceView mView);
}
