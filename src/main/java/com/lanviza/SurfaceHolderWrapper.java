package com.lanviza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Stands between a surface view and its holder. What the app draws through lockCanvas goes into a
 * bitmap kept here and is then copied onto the real surface, so draw can paint the latest frame
 * onto a capture canvas; everything else is passed to the wrapped holder.
 */
public class SurfaceHolderWrapper implements SurfaceHolder {

    private final SurfaceHolder holder;
    private Bitmap frame;
    private boolean lockedSurface;

    public SurfaceHolderWrapper(SurfaceHolder holder) {
        this.holder = holder;
    }

    /**
     * Paints the latest frame; nothing before the first one.
     */
    public synchronized void draw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, 0, 0, null);
        }
    }

    @Override
    public Canvas lockCanvas() {
        return lockCanvas(null);
    }

    @Override
    public synchronized Canvas lockCanvas(Rect dirty) {
        Rect size = holder.getSurfaceFrame();
        lockedSurface = size.width() <= 0 || size.height() <= 0;
        if (lockedSurface) {
            return holder.lockCanvas(dirty);
        }
        if (frame == null || frame.getWidth() != size.width() || frame.getHeight() != size.height()) {
            frame = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_8888);
        }
        return new Canvas(frame);
    }

    @Override
    public synchronized void unlockCanvasAndPost(Canvas canvas) {
        if (frame == null || lockedSurface) {
            holder.unlockCanvasAndPost(canvas);
            return;
        }
        Canvas surfaceCanvas = holder.lockCanvas();
        if (surfaceCanvas != null) {
            surfaceCanvas.drawBitmap(frame, 0, 0, null);
            holder.unlockCanvasAndPost(surfaceCanvas);
        }
    }

    @Override
    public void addCallback(Callback callback) {
        holder.addCallback(callback);
    }

    @Override
    public void removeCallback(Callback callback) {
        holder.removeCallback(callback);
    }

    @Override
    public boolean isCreating() {
        return holder.isCreating();
    }

    @Override
    public void setType(int type) {
        holder.setType(type);
    }

    @Override
    public void setFixedSize(int width, int height) {
        holder.setFixedSize(width, height);
    }

    @Override
    public void setSizeFromLayout() {
        holder.setSizeFromLayout();
    }

    @Override
    public void setFormat(int format) {
        holder.setFormat(format);
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
        holder.setKeepScreenOn(screenOn);
    }

    @Override
    public Rect getSurfaceFrame() {
        return holder.getSurfaceFrame();
    }

    @Override
    public Surface getSurface() {
        return holder.getSurface();
    }
}
