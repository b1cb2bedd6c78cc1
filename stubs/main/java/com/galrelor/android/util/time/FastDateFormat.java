// Stand-in for the maker's utility library (com.galrelor.android.util): a thread-safe date format of a pattern.
package com.galrelor.android.util.time;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class FastDateFormat {
    private final DateTimeFormatter formatter;

    private FastDateFormat(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public static FastDateFormat getInstance(String pattern, Locale locale) {
        return new FastDateFormat(DateTimeFormatter.ofPattern(pattern, locale));
    }
}
