// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils.date): the date formats the app writes
// Connect's dates in.
package com.galrelor.connect.utils.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** A local date-time, 2024-05-01T18:30:00. */
    public static final SimpleDateFormat sdf_yyyy_MM_dd_T_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
}
