// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils.time): the backend's date formats.
package com.galrelor.connect.utils.time;

public final class DateFormats {
    /** Local date and time without zone, as the SOAP API writes them: 2024-05-01T18:30:00 */
    public static final DateFormatter ISO_DATETIME_FORMAT = DateFormatter.forPattern("yyyy-MM-dd'T'HH:mm:ss");

    private DateFormats() {
    }
}
