// Stand-in for the maker's domain library (com.galrelor.domain): a class meeting (or one session of an enrollment) as
// the Connect REST class and enrollment searches list it; the app reads it with Gson, and hands it between screens
// as a Parcelable (its JSON).
package com.galrelor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrelor.android.util.JsonUtils;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassTypeObject implements Parcelable {
    private int id;
    private int classTypeId;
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
    private Visit[] visits;
    private Status status = new Status();
    private String paymentStatus;

    public int getId() {
        return id;
    }

    /** The class (type) the session belongs to, which pricing options pay for. */
    public int getClassTypeId() {
        return classTypeId;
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

    public void setNumberRegistered(int numberRegistered) {
        this.numberRegistered = numberRegistered;
    }

    public Visit[] getVisits() {
        return visits;
    }

    public void setVisits(Visit[] visits) {
        this.visits = visits;
    }

    /** The member's state in the class (2: booked). */
    public Status getStatus() {
        return status;
    }

    /** Whether the member pays for the class (Connect's payment status), as the class's payment status. */
    public void updateClassStatusWithPaymentStatus(ClassPaymentStatus paymentStatus) {
        this.paymentStatus = paymentStatus != null ? paymentStatus.getStatus() : null;
    }

    public static class Status {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassTypeObject> CREATOR = new Creator<ClassTypeObject>() {
        @Override
        public ClassTypeObject createFromParcel(Parcel in) {
            return JsonUtils.fromJson(in.readString(), ClassTypeObject.class);
        }

        @Override
        public ClassTypeObject[] newArray(int size) {
            return new ClassTypeObject[size];
        }
    };
}
