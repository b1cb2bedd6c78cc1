package com.weldaza.fma.request.soap.schedule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the appointment requests write: the AppointmentService endpoint and dates in its local date-time form.
 */
final class ScheduleSoap {
    static final String APPOINTMENT_SERVICE = "AppointmentService.asmx";

    private ScheduleSoap() {
    }

    static String dateTime(String tag, Date date) {
        if (date == null) {
            return "";
        }
        return "<" + tag + ">" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date) + "</" + tag + ">";
    }

    static String ids(String tag, Object id) {
        return id == null ? "" : "<" + tag + "><int>" + id + "</int></" + tag + ">";
    }
}
