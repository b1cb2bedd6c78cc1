// Stand-in for the maker's domain library (com.galrelor.domain): a Connect REST answer the app reads with Gson.
// A member's booked appointment: the visit, its appointment, session type, staff, times and site.
package com.galrelor.domain;

public class AppointmentTypeVisit {
    public long id;
    public int appointmentId;
    public int sessionTypeId;
    public String name;
    public Integer defaultTimeLength;
    public long staffId;
    public String staffName;
    public int siteId;
    public int locationId;
    public String locationName;
    /** Local date-times, 2024-05-01T18:30:00. */
    public String startDateTime;
    public String endDateTime;
    public String notes;
}
