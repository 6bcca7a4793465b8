/*
 * A plain view placed over a wrapped surface. Each draw hands its canvas to the
 * SurfaceHolderWrapper bridge, and it draws nothing of its own while no bridge is set.
 */
package com.lanviza.screenshot;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lanviza.SurfaceHolderWrapper;

public class GlOverlayView extends View {

    private SurfaceHolderWrapper glBridge;

    public GlOverlayView(Context context) {
        super(context);
    }

    public void setGlBridge(SurfaceHolderWrapper mGlBridge) {
        this.glBridge = mGlBridge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (glBridge != null) {
            glBridge.draw(canvas);
        }
    }

}
