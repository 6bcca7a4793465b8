/*
 * Stand-in for Joda-Time's Duration (org.joda.time.Duration) in the obfuscated package the code
 * uses (the code never names the type). It hands on to a real Joda-Time Duration.
 */
package d.a.a;

public class Duration {

    private final org.joda.time.Duration duration;

    Duration(org.joda.time.Duration duration) {
        this.duration = duration;
    }

    /** getStandardDays(). */
    public long a() {
        return duration.getStandardDays();
    }
}
