package com.lanviza.trackers;

import com.lanviza.Event;
import com.lanviza.Strings;
import com.lanviza.upload.EventManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Records the app process's CPU times (in clock ticks), thread count and state each tick, read
 * from /proc/self/stat.
 */
public class SystemTracker implements Tracker {

    /**
     * Event type of a CPU reading.
     */
    static final int CPU_EVENT = 3;

    private final EventManager eventManager;

    public SystemTracker(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public void track() {
        String stat;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"));
            try {
                stat = reader.readLine();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return;
        }
        if (stat == null) {
            return;
        }
        // The process name in parentheses may hold spaces, so fields are counted after its end:
        // state is field 3, utime 14, stime 15 and the thread count 20.
        String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
        Map<String, Object> data = new HashMap<String, Object>(4);
        data.put(Strings.KEY_STATE, fields[0]);
        data.put(Strings.KEY_UTIME, Long.parseLong(fields[11]));
        data.put(Strings.KEY_STIME, Long.parseLong(fields[12]));
        data.put(Strings.KEY_THREADS, Integer.parseInt(fields[17]));
        eventManager.addEvent(new Event(CPU_EVENT, data));
    }
}
