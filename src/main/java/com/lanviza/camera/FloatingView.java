package com.lanviza.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Draggable overlay view, added through the WindowManager.
 * The last dragged position is kept for the next time it is shown.
 */
public class FloatingView extends FrameLayout {

    /**
     * Static so the dragged position survives across instances.
     */
    private static int lastX = 0;
    private static int lastY = 0;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    // Displayed view width and height in pixels
    private int viewWidth, viewHeight;

    public FloatingView(Context context) {
        super(context);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Default size
        viewWidth = 144;
        viewHeight = 176;
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // The following layout params enable the user to interact with the view and also interact with the uderlying activity
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Touches outside the view reach the activity and the overlay never takes focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.format = PixelFormat.TRANSLUCENT;

        // Initial position
        params.x = lastX;
        params.y = lastY;

        return params;
    }

    public void show(Context ctx) {
        try {
            layoutParams = createLayoutParams();
            windowManager.addView(this, layoutParams);
        } catch (Throwable t) {
            Log.e("TESTFAIRYSDK", "Minor exception, ignored", t);
        }
    }

    public void hide(Context ctx) {
        try {
            layoutParams = null;
            windowManager.removeView(this);
        } catch (Throwable t) {
            Log.e("TESTFAIRYSDK", "Minor exception, ignoring", t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Null while hidden, so touches then do not move the view.
        if (layoutParams != null) {
            final int eventX = (int) event.getRawX() - (viewWidth / 2);  // calc center position instead of top-left position
            final int eventY = (int) event.getRawY() - (viewHeight / 2);

            // Clip with boundaries
            layoutParams.x = Math.max(eventX, 0);
            layoutParams.y = Math.max(eventY, 0);
            windowManager.updateViewLayout(this, layoutParams);

            // Stores the clipped position, so it is never negative; createLayoutParams reuses it
            // as is.
            lastX = layoutParams.x;
            lastY = layoutParams.y;
        }

        return super.onTouchEvent(event);
    }
}
