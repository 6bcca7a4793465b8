/*
 * Buckets returned by DateUtils.getRelativeDay; greaterThanYesterday also covers future times and
 * failures.
 */
package com.jalravik.android.util;

public enum RelativeDay {
    today, yesterday, greaterThanYesterday
}
