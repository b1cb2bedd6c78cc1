// Stand-in for the maker's domain library (com.galrelor.domain): a class meeting (or one session of an enrollment) as
// the Connect REST class and enrollment searches list it; the app reads it with Gson.
package com.galrelor.domain;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassTypeObject {
    private int id;
    private String name;
    @SerializedName("date")
    private String dateString;
    @SerializedName("startTime")
    private String startTimeString;
    @SerializedName("endTime")
    private String endTimeString;
    private Staff staff;
    private Location location;
    private int capacity;
    private int numberRegistered;
    @SerializedName("isCanceled")
    private boolean cancelled;
    private boolean substitute;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Staff getStaff() {
        return staff;
    }

    public Location getLocation() {
        return location;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getNumberRegistered() {
        return numberRegistered;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isSubstitute() {
        return substitute;
    }

    /** When the class starts: its date at its start time, in the device's time zone. */
    public Date getStartDate() {
        return parse(startTimeString);
    }

    public Date getEndDate() {
        return parse(endTimeString);
    }

    private Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateString + " " + time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
