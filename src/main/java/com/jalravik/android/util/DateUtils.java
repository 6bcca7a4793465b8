/*
 * Parses ISO-style timestamps and sorts past times into the today, yesterday and older buckets of
 * RelativeDay. getRelativeDay relies on isYesterday for the calendar-day test and on a 24-hour
 * duration for the today test.
 */
package com.jalravik.android.util;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.MutableDateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import timber.log.Timber;

public class DateUtils {

    /**
     * SimpleDateFormat's z pattern needs a GMT prefix. A trailing Z becomes GMT-00:00, and a
     * six-character offset such as +02:00 becomes GMT+02:00, giving "...T10:00:00GMT+02:00".
     */
    public static Date parseIsoDate(String time) throws ParseException {

        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");

        //Handle Z
        if (time.endsWith("Z")) {
            time = time.substring(0, time.length() - 1) + "GMT-00:00";
        }
        //Handle as +00:00 format
        else {
            time = time.substring(0, time.length() - 6)
                    + "GMT"
                    + time.substring(time.length() - 6, time.length());
        }

        return formatter.parse(time);
    }

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Yesterday is tested before the 24-hour check, so a time three hours ago but before today's
     * midnight counts as yesterday, not today. Future times and times older than yesterday give
     * greaterThanYesterday, and so does any IllegalArgumentException from the conversion.
     */
    public static RelativeDay getRelativeDay(Date time) {
        try {
            final DateTime jodaTime = new DateTime(time);
            final DateTime now = new DateTime();

            //Check the date is in the past
            if (now.isAfter(jodaTime)) {

                final Interval interval = new Interval(jodaTime, now);

                if (isYesterday(jodaTime))
                    return RelativeDay.yesterday;

                if (interval.toDuration().getStandardDays() < 1)
                    return RelativeDay.today;
            }

            return RelativeDay.greaterThanYesterday;

        } catch (IllegalArgumentException ex) {
            Timber.e(ex.getMessage());
            return RelativeDay.greaterThanYesterday;
        }
    }

    /**
     * startYesterday holds today's midnight with its milliseconds left unchanged, and endYesterday
     * holds the moment 24 hours earlier. The result is true only for times strictly between the
     * two.
     */
    public static boolean isYesterday(DateTime jodaTime) {

        final MutableDateTime startYesterday = new DateTime().toMutableDateTime();
        startYesterday.setHourOfDay(0);
        startYesterday.setMinuteOfHour(0);
        startYesterday.setSecondOfMinute(0);

        final MutableDateTime endYesterday = startYesterday.copy();
        endYesterday.setMillis(startYesterday.toDateTime().getMillis() - (24 * 60 * 60 * 1000));

        return jodaTime.isBefore(startYesterday.getMillis())
                && jodaTime.isAfter(endYesterday);
    }

}
