/*
 * Stand-in for Joda-Time's DateTime (org.joda.time.DateTime) under the obfuscated name the code
 * uses. It holds a real Joda-Time DateTime (joda-time:joda-time) and hands each call on to it.
 */
package d.a.a;

import org.joda.time.DateTime;

import java.util.Date;

public class b_2 implements ReadableInstant {

    private final DateTime dateTime;

    /** Now, in the default time zone. */
    public b_2() {
        this(new DateTime());
    }

    /** From a java.util.Date; throws IllegalArgumentException as Joda-Time does. */
    public b_2(Date date) {
        this(new DateTime(date));
    }

    public b_2(long millis) {
        this(new DateTime(millis));
    }

    b_2(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public org.joda.time.ReadableInstant joda() {
        return dateTime;
    }

    /** isAfter(ReadableInstant). */
    public boolean c(ReadableInstant instant) {
        return dateTime.isAfter(instant.joda());
    }

    /** isBefore(long). */
    public boolean c(long millis) {
        return dateTime.isBefore(millis);
    }

    /** getMillis(). */
    public long c() {
        return dateTime.getMillis();
    }

    /** toMutableDateTime(). */
    public v e() {
        return new v(dateTime.toMutableDateTime());
    }

    /** toDate(). */
    public Date i() {
        return dateTime.toDate();
    }
}
