/*
 * Stand-in for Joda-Time's ReadableInstant (org.joda.time.ReadableInstant) in the obfuscated
 * package the code uses: what DateTime (b_2) and MutableDateTime (v) share, so isAfter takes
 * either. Each hands on to its Joda-Time (joda-time:joda-time) instant.
 */
package d.a.a;

public interface ReadableInstant {

    org.joda.time.ReadableInstant joda();
}
