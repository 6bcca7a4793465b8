package com.lanviza.util;

import android.view.View;

import com.lanviza.Event;
import com.lanviza.options.NetworkMonitor;
import com.lanviza.upload.EventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the app's windows (the classes of their root views, bottom to top) whenever a window
 * opens or closes, e.g. a dialog over an activity. Paused together with the other collectors.
 */
public class ViewLogger {

    /**
     * Event type of a window change.
     */
    static final int WINDOWS_EVENT = 13;

    private static volatile boolean paused = false;
    private static List<String> lastWindows = null;

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    public static synchronized void logViews(View[] views, EventManager eventManager, NetworkMonitor options) {
        if (paused || views == null) {
            return;
        }
        List<String> windows = new ArrayList<String>(views.length);
        for (View view : views) {
            windows.add(view.getClass().getName());
        }
        if (windows.equals(lastWindows)) {
            return;
        }
        lastWindows = windows;
        Map<String, Object> data = new HashMap<String, Object>(2);
        data.put("windows", windows);
        eventManager.addEvent(new Event(WINDOWS_EVENT, data));
    }
}
