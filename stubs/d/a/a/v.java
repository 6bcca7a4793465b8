/*
 * Stand-in for Joda-Time's MutableDateTime (org.joda.time.MutableDateTime) under the obfuscated
 * name the code uses. It holds a real Joda-Time MutableDateTime (joda-time:joda-time) and hands
 * each call on to it.
 */
package d.a.a;

import org.joda.time.MutableDateTime;

public class v implements ReadableInstant {

    private final MutableDateTime dateTime;

    v(MutableDateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public org.joda.time.ReadableInstant joda() {
        return dateTime;
    }

    /** setHourOfDay(int). */
    public void a(int hour) {
        dateTime.setHourOfDay(hour);
    }

    /** setMinuteOfHour(int). */
    public void b(int minute) {
        dateTime.setMinuteOfHour(minute);
    }

    /** setSecondOfMinute(int). */
    public void c(int second) {
        dateTime.setSecondOfMinute(second);
    }

    /** setMillis(long). */
    public void a(long millis) {
        dateTime.setMillis(millis);
    }

    /** copy(). */
    public v e() {
        return new v(dateTime.copy());
    }

    /** toDateTime(). */
    public b_2 b() {
        return new b_2(dateTime.toDateTime());
    }

    /** getMillis(). */
    public long c() {
        return dateTime.getMillis();
    }
}
