package com.jalravik.android.widget;

/**
 * Told when the soft keyboard shows or hides over a KeyboardListenerFrameLayout.
 */
public interface KeyboardChangeListener {

    void onKeyboardShown();

    void onKeyboardHidden();
}
