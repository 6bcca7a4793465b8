package com.lanviza;

import java.util.TimerTask;

/**
 * Timer task that enqueues a heartbeat event and flushes the event queue.
 */
class HeartbeatTask extends TimerTask {

    final SessionController controller;

    HeartbeatTask(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The queue may not exist yet, and then the tick is skipped.
        if (controller.eventQueue != null) {
            Event e = new Event(0);
            controller.eventQueue.enqueue(e);
            controller.eventQueue.flush();
        }
    }
}
