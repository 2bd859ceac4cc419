package com.sytetia.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of the every-rush goods, all in seconds, the unit of the server time they are compared
 * with (the countdowns are start (plus rush length) minus server time, in seconds).
 */
public class TimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" in the default time zone to epoch seconds; text that does not parse
     * gives 0.
     */
    public static long parseDateTime(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime.trim()).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The length of a rush, "HH:mm:ss" (or "HH:mm", or a whole number of seconds), in seconds;
     * "02:00:00" gives 7200. Text that does not parse gives 0.
     */
    public static long parseSortTime(String sortTime) {
        if (sortTime == null) {
            return 0;
        }
        String[] parts = sortTime.trim().split(":");
        if (parts.length > 3) {
            return 0;
        }
        try {
            if (parts.length == 1) {
                return Long.parseLong(parts[0]);
            }
            long seconds = 0;
            for (int i = 0; i < 3; i++) {
                seconds = seconds * 60 + (i < parts.length ? Long.parseLong(parts[i]) : 0);
            }
            return seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
