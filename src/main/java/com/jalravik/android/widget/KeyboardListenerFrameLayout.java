package com.jalravik.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout root that tells its listener when the soft keyboard shows or hides. The window resizes
 * for the keyboard, so the layout gets shorter when the keyboard shows and taller when it hides;
 * a change of width (e.g. rotation) is no keyboard change.
 */
public class KeyboardListenerFrameLayout extends FrameLayout {

    private KeyboardChangeListener keyboardChangeListener;

    public KeyboardListenerFrameLayout(Context context) {
        super(context);
    }

    public KeyboardListenerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardChangeListener(KeyboardChangeListener keyboardChangeListener) {
        this.keyboardChangeListener = keyboardChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old size 0) is no change.
        if (keyboardChangeListener == null || oldh == 0 || w != oldw) {
            return;
        }
        if (h < oldh) {
            keyboardChangeListener.onKeyboardShown();
        } else if (h > oldh) {
            keyboardChangeListener.onKeyboardHidden();
        }
    }
}
