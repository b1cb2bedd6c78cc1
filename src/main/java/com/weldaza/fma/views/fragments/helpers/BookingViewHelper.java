/*
 * Finds the header's title, date, time and staff views once and fills them from one of three
 * booked things: an enrollment schedule, a class, or an appointment with a chosen start and end.
 * Each bind method formats dates and times with the default locale's DateFormat styles. The staff
 * line is hidden when there is no staff member, or, for the first two, when the studio's settings
 * turn instructor names off. Null settings count as showing everything.
 */
package com.weldaza.fma.views.fragments.helpers;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.model.ClassDescription;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.Staff;
import com.weldaza.willowlondon.R;
import com.galrelor.domain.ClassTypeObject;

import java.text.DateFormat;
import java.util.Date;

/**
 * Binds the header of a booking screen: what is booked, its dates, its time and who teaches it.
 */
public class BookingViewHelper {
    private final View root;
    private final TextView title;
    private final TextView date;
    private final TextView time;
    private final TextView staff;

    /**
     * The view passed in must contain all five ids; each field is looked up once here and reused
     * by every bind call.
     */
    public BookingViewHelper(View view) {
        root = view.findViewById(R.id.booking_header);
        title = view.findViewById(R.id.booking_title);
        date = view.findViewById(R.id.booking_date);
        time = view.findViewById(R.id.booking_time);
        staff = view.findViewById(R.id.booking_staff);
    }

    public void bind(ClassSchedule schedule, GymSettings settings) {
        ClassDescription description = schedule.getClassDescription();
        title.setText(description != null ? description.getName() : null);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        Date start = schedule.getStartDate();
        Date end = schedule.getEndDate();
        // Compares the formatted strings, not the Date values, so a start and end on the same
        // calendar day show as one date; a missing end also shows just the start.
        if (start == null) {
            date.setText(null);
        } else if (end == null || dateFormat.format(start).equals(dateFormat.format(end))) {
            date.setText(dateFormat.format(start));
        } else {
            date.setText(dateFormat.format(start) + " - " + dateFormat.format(end));
        }
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        // A range needs both times; with either one missing, the to-be-decided text is shown
        // instead of half a range.
        if (schedule.getStartTime() != null && schedule.getEndTime() != null) {
            time.setText(timeFormat.format(schedule.getStartTime()) + " - " + timeFormat.format(schedule.getEndTime()));
        } else {
            time.setText(R.string.enrollment_time_tbd);
        }
        Staff teacher = schedule.getStaff();
        // Only an explicit FALSE hides the name; a null flag or null settings shows it.
        boolean showStaff = teacher != null && (settings == null || !Boolean.FALSE.equals(settings.getInstructorNameAvailable()));
        staff.setVisibility(showStaff ? View.VISIBLE : View.GONE);
        staff.setText(showStaff ? teacher.getName() : null);
    }

    /** A class: its name, day, start and end, and its teacher (a substitute in red where the studio marks them). */
    public void bind(ClassTypeObject classInfo, GymSettings settings, boolean substitutesInRed) {
        title.setText(classInfo.getName());
        Date start = classInfo.getStartDate();
        // Uses the full date style, unlike the medium style of the enrollment header, and takes
        // the times from the start and end dates themselves.
        date.setText(start != null ? DateFormat.getDateInstance(DateFormat.FULL).format(start) : null);
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        time.setText(start != null && classInfo.getEndDate() != null
                ? timeFormat.format(start) + " - " + timeFormat.format(classInfo.getEndDate()) : null);
        boolean showStaff = classInfo.getStaff() != null
                && (settings == null || !Boolean.FALSE.equals(settings.getInstructorNameAvailable()));
        staff.setVisibility(showStaff ? View.VISIBLE : View.GONE);
        staff.setText(showStaff ? classInfo.getStaff().getName() : null);
        // Red is applied only when the caller asks for it and the class is marked as a substitute;
        // otherwise the colour is left as it is.
        if (substitutesInRed && classInfo.isSubstitute()) {
            staff.setTextColor(Color.RED);
        }
    }

    /** An appointment: its session type, its day, the chosen start and end, and the staff member. */
    public void bindDetails(ScheduleItem item, GymSettings settings, Date start, Date end) {
        title.setText(item.getSessionType() != null ? item.getSessionType().getName() : null);
        date.setText(start != null ? DateFormat.getDateInstance(DateFormat.FULL).format(start) : null);
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        // Here only an explicit TRUE for hiding the length drops the end time, and the staff line
        // does not consult the settings at all.
        boolean showLength = settings == null || !Boolean.TRUE.equals(settings.getHideAppointmentLength());
        // With the length shown and both ends known it reads "10:00 - 11:00"; with the length
        // hidden or no end, just "10:00"; with no start, nothing.
        time.setText(start != null && end != null && showLength
                ? timeFormat.format(start) + " - " + timeFormat.format(end) : start != null ? timeFormat.format(start) : null);
        Staff teacher = item.getStaff();
        staff.setVisibility(teacher != null ? View.VISIBLE : View.GONE);
        staff.setText(teacher != null ? teacher.getName() : null);
    }

    /**
     * Only the header container and the title change state; the date, time and staff views keep
     * theirs.
     */
    public void setEnabled(boolean enabled) {
        root.setEnabled(enabled);
        title.setEnabled(enabled);
    }
}
