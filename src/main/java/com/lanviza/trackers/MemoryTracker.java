package com.lanviza.trackers;

import android.os.Debug;

import com.lanviza.Event;
import com.lanviza.upload.EventManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the app's Java heap use and limit and its native heap each tick, in bytes.
 */
public class MemoryTracker implements Tracker {

    /**
     * Event type of a memory reading.
     */
    static final int MEMORY_EVENT = 4;

    private final EventManager eventManager;

    public MemoryTracker(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public void track() {
        Runtime runtime = Runtime.getRuntime();
        Map<String, Object> data = new HashMap<String, Object>(4);
        data.put("heapUsed", runtime.totalMemory() - runtime.freeMemory());
        data.put("heapMax", runtime.maxMemory());
        data.put("nativeHeap", Debug.getNativeHeapAllocatedSize());
        eventManager.addEvent(new Event(MEMORY_EVENT, data));
    }
}
