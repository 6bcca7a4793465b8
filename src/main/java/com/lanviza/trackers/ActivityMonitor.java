package com.lanviza.trackers;

import android.app.ActivityManager;
import android.os.Process;

import com.lanviza.Event;
import com.lanviza.upload.EventManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches the activity manager for this process not responding (an ANR) and records each one
 * once.
 */
public class ActivityMonitor implements Tracker {

    /**
     * Event type of an ANR.
     */
    static final int ANR_EVENT = 12;

    private final EventManager eventManager;
    private final ActivityManager activityManager;
    private final Set<String> reported = new HashSet<String>();

    public ActivityMonitor(EventManager eventManager, ActivityManager activityManager) {
        this.eventManager = eventManager;
        this.activityManager = activityManager;
    }

    @Override
    public void track() {
        List<ActivityManager.ProcessErrorStateInfo> errors = activityManager.getProcessesInErrorState();
        if (errors == null) {
            return;
        }
        for (ActivityManager.ProcessErrorStateInfo error : errors) {
            if (error.pid != Process.myPid() || error.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                continue;
            }
            String key = error.shortMsg + "\n" + error.longMsg;
            if (reported.add(key)) {
                Map<String, Object> data = new HashMap<String, Object>(4);
                data.put("shortMsg", error.shortMsg);
                data.put("longMsg", error.longMsg);
                data.put("tag", error.tag);
                eventManager.addEvent(new Event(ANR_EVENT, data));
            }
        }
    }
}
