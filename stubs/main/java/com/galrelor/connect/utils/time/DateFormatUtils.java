// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils.time): writing dates for the backend.
package com.galrelor.connect.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** The date in the backend's local date-time form (2024-05-01T18:30:00). */
    public static String format(Date date) {
        return DateFormats.ISO_DATETIME_FORMAT.format(date);
    }

    /** A format of the given pattern in the given locale's conventions. */
    public static SimpleDateFormat getFormatter(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }
}
