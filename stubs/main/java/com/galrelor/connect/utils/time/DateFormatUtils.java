// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils.time): writing dates for the backend.
package com.galrelor.connect.utils.time;

import java.util.Date;

public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** The date in the backend's local date-time form (2024-05-01T18:30:00). */
    public static String format(Date date) {
        return DateFormats.ISO_DATETIME_FORMAT.format(date);
    }
}
