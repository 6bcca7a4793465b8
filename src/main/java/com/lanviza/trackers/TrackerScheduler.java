package com.lanviza.trackers;

import android.util.Log;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs every added tracker on each tick of the recorder timer, unless paused. A failing tracker
 * is logged and skipped, since an exception would end the timer shared by every task.
 */
public class TrackerScheduler extends TimerTask {

    private final List<Tracker> trackers = new CopyOnWriteArrayList<Tracker>();
    private volatile boolean paused = false;

    public void add(Tracker tracker) {
        trackers.add(tracker);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public void run() {
        if (paused) {
            return;
        }
        for (Tracker tracker : trackers) {
            try {
                tracker.track();
            } catch (Throwable t) {
                Log.w("LanviZa", "Tracker " + tracker.getClass().getSimpleName() + " failed", t);
            }
        }
    }
}
