package com.lanviza;

import com.lanviza.screenshot.ScreenshotCallback;

/**
 * Forwards screenshot callbacks to the controller and its video recorder.
 */
class ScreenshotCallbackImpl implements ScreenshotCallback {
    final SessionController controller;

    ScreenshotCallbackImpl(SessionController controller) {
        this.controller = controller;
    }

    /**
     * Screenshot failure handling is left entirely to the controller.
     */
    @Override
    public void onFailure() {
        controller.handleScreenshotFailure();
    }

    @Override
    public void onSuccess(int hash) {
        // The recorder may be absent; the frame is then skipped but success is still reported.
        if (controller.videoRecorder != null) {
            controller.videoRecorder.addFrame(0L, hash);
        }
        controller.onScreenshotSuccess();
    }
}
