package com.lanviza;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Timer task that stops the recording when the configured session limit
 * is reached.
 */
class SessionLimitTask extends TimerTask {

    final SessionController controller;

    SessionLimitTask(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The message labels the limit as seconds as given by getSessionLimit.
        SessionController.log("Session is longer than limit of " + Math.floor(controller.options.getSessionLimit()) + " seconds");
        Map<String, Object> data = new HashMap<String, Object>(2);
        data.put("type", 2);
        // Event 16 with type 2 is queued first so that it is included in the final flush.
        Event event = new Event(16, data);
        controller.eventQueue.enqueue(event);
        // The shutdown task runs before the queue is flushed and closed. Closing first would lose
        // the events it produces.
        controller.shutdownTask.run();
        controller.shutdownTask.shutdown();
        controller.eventQueue.flush();
        controller.eventQueue.close(true);
    }
}
