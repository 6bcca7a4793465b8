package com.lanviza;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Timer task that stops the recording when the configured session limit
 * is reached.
 */
class SessionLimitTask extends TimerTask {

    final AgentCore controller;

    SessionLimitTask(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The message labels the limit as seconds as given by getSessionLengthCap.
        AgentCore.logVerbose("Session is longer than limit of " + Math.floor(controller.sessionOptions.getSessionLengthCap()) + " seconds");
        Map<String, Object> data = new HashMap<String, Object>(2);
        data.put("type", 2);
        // Event 16 with type 2 is queued first so that it is included in the final flush.
        Event event = new Event(16, data);
        controller.eventManager.addEvent(event);
        // The trackers run a last time and stop before the queue is flushed and closed. Closing
        // first would lose the events they produce.
        controller.trackerScheduler.run();
        controller.trackerScheduler.cancel();
        controller.eventManager.requestFlush();
        controller.eventManager.close(true);
    }
}
