package com.lanviza.trackers;

/**
 * One collector run by the tracker scheduler on each tick.
 */
public interface Tracker {
    void track();
}
