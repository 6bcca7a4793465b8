package com.lanviza;

import java.util.TimerTask;

import com.lanviza.device.DeviceStateChecker;

/**
 * Timer task that runs the device state check for the controller.
 */
class ReconnectTask extends TimerTask {

    final AgentCore controller;

    ReconnectTask(AgentCore controller) {
        this.controller = controller;
    }

    /**
     * Runs on the Timer thread, so the check must tolerate being off the main thread.
     */
    @Override
    public void run() {
        DeviceStateChecker.check(controller);
    }
}
