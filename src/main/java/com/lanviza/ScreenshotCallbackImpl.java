package com.lanviza;

import com.lanviza.screenshot.ScreenshotCallback;

/**
 * Forwards screenshot callbacks to the controller: an upload that fails or is held back marks
 * the data network unavailable, and a successful one marks it available again.
 */
class ScreenshotCallbackImpl implements ScreenshotCallback {
    final AgentCore controller;

    ScreenshotCallbackImpl(AgentCore controller) {
        this.controller = controller;
    }

    /**
     * Screenshot failure handling is left entirely to the controller.
     */
    @Override
    public void onFailure() {
        controller.onDataNetworkUnavailable();
    }

    @Override
    public void onSuccess(int hash) {
        controller.onDataNetworkAvailable();
    }
}
