package com.lanviza;

import java.util.TimerTask;

/**
 * Timer task that enqueues a heartbeat event and flushes the event queue.
 */
class HeartbeatTask extends TimerTask {

    final AgentCore controller;

    HeartbeatTask(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The queue may not exist yet, and then the tick is skipped.
        if (controller.eventManager != null) {
            Event e = new Event(0);
            controller.eventManager.addEvent(e);
            controller.eventManager.requestFlush();
        }
    }
}
