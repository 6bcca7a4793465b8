/*
 * Stand-in for Joda-Time's DateTimeFormatter (org.joda.time.format.DateTimeFormatter) in the
 * obfuscated package the code uses (the code never names the type). It hands on to the real one.
 */
package d.a.a.e;

public class DateTimeFormatter {

    private final org.joda.time.format.DateTimeFormatter formatter;

    DateTimeFormatter(org.joda.time.format.DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    /** print(long millis), in the default time zone. */
    public String a(long millis) {
        return formatter.print(millis);
    }
}
