package com.lanviza.trackers;

import com.lanviza.upload.EventManager;

/**
 * Sends the session's collected events every few ticks, so they reach the server between
 * heartbeats.
 */
public class SessionEventTracker implements Tracker {

    /**
     * With one tick a second, events go out every five seconds.
     */
    private static final int TICKS_PER_FLUSH = 5;

    private final EventManager eventManager;
    private int ticks = 0;

    public SessionEventTracker(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public void track() {
        ticks++;
        if (ticks % TICKS_PER_FLUSH == 0) {
            eventManager.requestFlush();
        }
    }
}
