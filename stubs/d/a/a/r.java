/*
 * Stand-in for Joda-Time's Instant (org.joda.time.Instant) under the obfuscated name the code
 * uses: the current instant, handed on to a real Joda-Time Instant.
 */
package d.a.a;

import org.joda.time.Instant;

public class r {

    private final Instant instant = new Instant();

    /** toDateTime(), in the default time zone. */
    public b_2 a() {
        return new b_2(instant.toDateTime());
    }
}
