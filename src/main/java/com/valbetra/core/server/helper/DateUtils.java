package com.valbetra.core.server.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateMidnight;

/**
 * Helper methods for dates on the server.
 */
public class DateUtils {

    /**
     * Formats a date with a {@link SimpleDateFormat} pattern, for example "yyyy-MM-dd".
     * 
     * @return the formatted date, or null if the date is null
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * @return the start of the day of the given date, in the default time zone
     */
    @SuppressWarnings("deprecation")
    public static DateMidnight toDateMidnight(Date date) {
        return new DateMidnight(date);
    }
}
