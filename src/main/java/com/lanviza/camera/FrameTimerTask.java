package com.lanviza.camera;

import java.util.TimerTask;

/**
 * Rate limiter: returns the single callback buffer at most once per timer period.
 */
class FrameTimerTask extends TimerTask {
    final CameraController owner;

    FrameTimerTask(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only re-queues after a frame was consumed, so at most one buffer is queued at a time.
        if (owner.previewing && owner.camera != null) {
            owner.previewing = false;
            owner.camera.addCallbackBuffer(owner.callbackBuffer);
        }
    }
}
