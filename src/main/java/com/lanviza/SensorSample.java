package com.lanviza;

/**
 * Single accelerometer reading in the sample window. Nodes are mutated
 * in-place and recycled through {@link SamplePool}.
 */
class SensorSample {
    /**
     * Sensor event time in nanoseconds, as used by ShakeWindow.
     */
    long timestamp;
    /**
     * True when the reading exceeded the detector threshold.
     */
    boolean flagged;
    SensorSample next;
}
