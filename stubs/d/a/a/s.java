/*
 * Stand-in for Joda-Time's Interval (org.joda.time.Interval) under the obfuscated name the code
 * uses. It holds a real Joda-Time Interval (joda-time:joda-time); the end must not lie before the
 * start (IllegalArgumentException, as in Joda-Time).
 */
package d.a.a;

import org.joda.time.Interval;

public class s {

    private final Interval interval;

    public s(ReadableInstant start, ReadableInstant end) {
        interval = new Interval(start.joda(), end.joda());
    }

    /** toDuration(). */
    public Duration e() {
        return new Duration(interval.toDuration());
    }
}
