package com.lanviza;

/**
 * Free-list node pool shared between {@link ShakeWindow#add(long, boolean)}
 * (obtains) and the eviction paths of {@link ShakeWindow} (recycles).
 */
class SamplePool {
    private SensorSample head;

    /**
     * Reuses a recycled node when one is free, otherwise allocates. Callers must reset every
     * field.
     */
    SensorSample obtain() {
        SensorSample s = head;
        if (s == null) {
            return new SensorSample();
        }
        head = s.next;
        return s;
    }

    /**
     * The node is pushed onto the free list and must no longer be linked from the window.
     */
    void recycle(SensorSample s) {
        s.next = head;
        head = s;
    }
}
