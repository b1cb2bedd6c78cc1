// Stand-in for the maker's domain library (com.galrelor.domain): a class as the Connect REST class search lists it,
// with what it says of the signed-in member: their booking or waitlist entry, or whether they can book or waitlist.
package com.galrelor.domain;

public class FavoriteClass extends ClassTypeObject {
    private String description;
    /** Bookable, WaitlistAvailable, Booked, Waitlisted, Past (started) or Cancelled. */
    private String bookingStatus;
    private Long visitId;
    private Integer waitlistPosition;
    private Boolean checkedIn;
    @com.google.gson.annotations.SerializedName("isCrossRegional")
    private Boolean crossRegional;

    public String getDescription() {
        return description;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public long getVisitId() {
        return visitId == null ? 0 : visitId;
    }

    public int getWaitlistPosition() {
        return waitlistPosition == null ? 0 : waitlistPosition;
    }

    public boolean isCrossRegional() {
        return crossRegional != null && crossRegional;
    }

    public boolean isCheckedIn() {
        return checkedIn != null && checkedIn;
    }
}
