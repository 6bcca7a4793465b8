package com.lanviza;

import java.util.ArrayList;
import java.util.List;

/**
 * The sliding window of recent accelerometer samples, plus the decision
 * rule that answers "did the user shake?".
 */
class ShakeWindow {

    /** Total sample retention window (ns). */
    private static final long WINDOW_NS = 500_000_000L;

    /** Minimum span (ns) between oldest and newest sample to confirm a shake. */
    private static final long MIN_SPAN_NS = 250_000_000L;

    /** Minimum number of samples kept when old samples are trimmed. */
    private static final int MIN_SAMPLES = 4;

    private SensorSample first;
    private SensorSample last;
    private int count;
    private int flaggedCount;
    private final SamplePool pool = new SamplePool();

    void add(long timestamp, boolean flagged) {
        // Old samples are dropped before appending, so the window covers about the last 500 ms
        // ending at this timestamp.
        trim(timestamp - WINDOW_NS);
        SensorSample node = pool.obtain();
        node.timestamp = timestamp;
        node.flagged = flagged;
        node.next = null;
        if (last != null) last.next = node;
        last = node;
        if (first == null) first = node;
        // count and flaggedCount must move with the list. isShaking relies on them matching the
        // nodes.
        count++;
        if (flagged) flaggedCount++;
    }

    /**
     * Returns every node to the pool and resets the counters, so the next shake needs entirely new
     * samples.
     */
    void clear() {
        while (first != null) {
            SensorSample node = first;
            first = node.next;
            pool.recycle(node);
        }
        last = null;
        count = 0;
        flaggedCount = 0;
    }

    void trim(long cutoffNs) {
        // Removal runs only while at least 4 samples remain, so at least 3 always survive a trim.
        // The difference form keeps the comparison correct if nanosecond timestamps wrap.
        while (count >= MIN_SAMPLES && first != null && (cutoffNs - first.timestamp) > 0) {
            SensorSample node = first;
            if (node.flagged) flaggedCount--;
            count--;
            first = node.next;
            if (first == null) last = null;
            pool.recycle(node);
        }
    }

    /**
     * Copies node references, not samples. The nodes are recycled later by trim or clear.
     */
    List<SensorSample> toList() {
        List<SensorSample> out = new ArrayList<SensorSample>();
        for (SensorSample n = first; n != null; n = n.next) {
            out.add(n);
        }
        return out;
    }

    /**
     * A shake needs the window to span at least 250 ms and about three quarters of the samples to
     * be flagged. The required count is floor(n/2)+floor(n/4); for 10 samples that is 5+2=7.
     */
    boolean isShaking() {
        if (last == null || first == null) return false;
        return (last.timestamp - first.timestamp) >= MIN_SPAN_NS
                && flaggedCount >= (count >> 1) + (count >> 2);
    }
}
