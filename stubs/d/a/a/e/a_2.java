/*
 * Stand-in for Joda-Time's DateTimeFormat (org.joda.time.format.DateTimeFormat) under the
 * obfuscated name the code uses: forPattern hands on to the real Joda-Time formatter.
 */
package d.a.a.e;

import org.joda.time.format.DateTimeFormat;

public final class a_2 {

    private a_2() {
    }

    /** forPattern(String). */
    public static DateTimeFormatter a(String pattern) {
        return new DateTimeFormatter(DateTimeFormat.forPattern(pattern));
    }
}
