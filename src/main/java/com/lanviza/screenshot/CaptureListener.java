/*
 * Receives capture results, with null arguments on failure, and supplies the wrapper that
 * ViewCapturer installs in place of a surface's holder.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.lanviza.util.ViewNode;

import java.util.List;

public interface CaptureListener {
    void onCapture(Bitmap bitmap, ViewNode viewNode);

    void onCaptureWithViews(Bitmap bitmap, ViewNode rootNode, List captureTargets);

    SurfaceHolder wrapSurfaceHolder(SurfaceHolder holder);
}
