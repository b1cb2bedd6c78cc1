// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils.time): a reusable date format.
package com.galrelor.connect.utils.time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    private final String pattern;
    private final Locale locale;

    private DateFormatter(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
    }

    /** A format of the given pattern, in US conventions (for data exchanged with the backend). */
    public static DateFormatter forPattern(String pattern) {
        return new DateFormatter(pattern, Locale.US);
    }

    /** The device's date-and-time format of the given {@link DateFormat} style. */
    public static DateFormatter create(int style) {
        DateFormat format = DateFormat.getDateTimeInstance(style, style, Locale.getDefault());
        String pattern = format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : "yyyy-MM-dd HH:mm";
        return new DateFormatter(pattern, Locale.getDefault());
    }

    private SimpleDateFormat newFormat() {
        return new SimpleDateFormat(pattern, locale);
    }

    public Date parse(String text) throws ParseException {
        return newFormat().parse(text);
    }

    public String format(Date date) {
        return newFormat().format(date);
    }
}
