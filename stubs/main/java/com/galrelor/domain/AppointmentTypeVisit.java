// Stand-in for the maker's domain library (com.galrelor.domain): a Connect REST answer the app reads with Gson.
// A member's booked appointment: the visit, its appointment type, staff, times and site, and whether it can still be
// cancelled.
package com.galrelor.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppointmentTypeVisit {
    public long VisitDataId;
    public long SiteVisitID;
    public int AppointmentTypeID;
    public String Name;
    public String ProgramType;
    public String AppointmentTypeDescription;
    public Staff Staff;
    public int SiteID;
    public int SiteLocationID;
    public String LocationName;
    /** Local date-times, 2024-05-01T18:30:00. */
    public String StartDateTime;
    public String EndDateTime;
    public boolean isLateCancellable;
    public boolean isEarlyCancellable;
    public boolean isCancelled;

    public Calendar getStartCal() {
        return calendar(StartDateTime);
    }

    public Calendar getEndCal() {
        return calendar(EndDateTime);
    }

    private static Calendar calendar(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(dateTime));
        } catch (ParseException e) {
            throw new IllegalArgumentException(dateTime, e);
        }
        return calendar;
    }
}
