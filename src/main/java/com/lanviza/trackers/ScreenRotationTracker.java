package com.lanviza.trackers;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.lanviza.Event;
import com.lanviza.session.SessionData;
import com.lanviza.upload.EventManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the screen orientation whenever it changes while the session records.
 */
public class ScreenRotationTracker implements Tracker {

    /**
     * Event type of an orientation change.
     */
    static final int ROTATION_EVENT = 11;

    private final EventManager eventManager;
    private final SessionData sessionData;
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    public ScreenRotationTracker(EventManager eventManager, SessionData sessionData) {
        this.eventManager = eventManager;
        this.sessionData = sessionData;
    }

    @Override
    public void track() {
        if (!sessionData.isRecording()) {
            return;
        }
        int orientation = Resources.getSystem().getConfiguration().orientation;
        if (orientation == lastOrientation) {
            return;
        }
        lastOrientation = orientation;
        Map<String, Object> data = new HashMap<String, Object>(2);
        data.put("orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
        eventManager.addEvent(new Event(ROTATION_EVENT, data));
    }
}
