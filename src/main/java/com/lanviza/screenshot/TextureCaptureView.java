/*
 * Copies a TextureView's current frame onto this view's canvas at its top-left corner, so a
 * software draw of the tree includes the texture content. Nothing is drawn until setTexture
 * supplies a source.
 */
package com.lanviza.screenshot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;

public class TextureCaptureView extends View {

    private TextureView texture;

    public TextureCaptureView(Context context) {
        super(context);
    }

    public void setTexture(TextureView texture) {
        this.texture = texture;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (texture != null) {
                Matrix matrix = new Matrix();
                Paint paint = new Paint();
                // getBitmap allocates a full-size copy on every draw. Out-of-memory errors and any
                // exception are swallowed so the rest of the tree still draws.
                canvas.drawBitmap(texture.getBitmap(), matrix, paint);
            }
        } catch (OutOfMemoryError err) {
            // unable to capture texture view
        } catch (Exception ex) {
            // unable to capture texture view
        }

    }

}
