/*
 * Sets calendars to the bounds of their day and writes class meetings or built events into the
 * device's calendar through the CalendarContract provider, then shows a dialog saying whether any
 * were added. addEvent and addEvents use the first calendar the provider returns, while
 * showChooser lists every calendar by display name and inserts into the one tapped. Builder
 * collects an event's fields, insert writes those with both times set, and showAdded reports the
 * result with the caller's listener on the OK button.
 */
package com.weldaza.fma.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;

import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.willowlondon.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Date helpers of the schedule.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** Sets the calendar to the start of its day. */
    public static void clearTime(Calendar calendar) {
        // Only the time fields change, so the date stays: 14:37:12.500 on a day becomes
        // 00:00:00.000 of that same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Sets the calendar to the last millisecond of its day. */
    public static void setEndOfDay(Calendar calendar) {
        // Keeps the date and moves to 23:59:59.999, so a range ending here includes every moment
        // of the day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Adds the meetings of a schedule (an enrollment's classes) to the device's first calendar, then tells the member
     * so; the listener gets the dialog's button.
     */
    public static void addEvent(Activity activity, ClassSchedule schedule, DialogInterface.OnClickListener listener) {
        // With no activity nothing is written and no dialog is shown; schedule itself is used
        // without a null check.
        if (activity == null) {
            return;
        }
        // -1 means no calendar was found; provider ids are then tested with >= 0 so nothing is
        // inserted.
        long calendarId = -1;
        // The cursor is closed by try-with-resources; a null cursor or one with no rows leaves
        // calendarId at -1.
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        }
        int added = 0;
        if (calendarId >= 0 && schedule.getClasses() != null) {
            String title = schedule.getClassDescription() != null ? schedule.getClassDescription().getName() : null;
            for (ClassData meeting : schedule.getClasses()) {
                // Meetings lacking either time are skipped and not counted.
                if (meeting.getStartDateTime() == null || meeting.getEndDateTime() == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                values.put(CalendarContract.Events.TITLE, title);
                values.put(CalendarContract.Events.EVENT_LOCATION,
                        schedule.getLocation() != null ? schedule.getLocation().getName() : null);
                values.put(CalendarContract.Events.DTSTART, meeting.getStartDateTime().getTime());
                values.put(CalendarContract.Events.DTEND, meeting.getEndDateTime().getTime());
                // The provider needs a time zone for timed events; DTSTART and DTEND are epoch
                // milliseconds, so the zone only sets how they are shown.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
                // A null Uri means the row was not inserted; the dialog only checks added > 0, so
                // 3 of 5 inserted still reports success.
                if (uri != null) {
                    added++;
                }
            }
        }
        new AlertDialog.Builder(activity)
                .setMessage(added > 0 ? R.string.calendar_added_success : R.string.calendar_not_available)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    /** An event to write to the device's calendar. */
    public static class Builder {
        private String title;
        private String location;
        private Date startTime;
        private Date endTime;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setStartTime(Date startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(Date endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Does the same insertion as addEvent's loop but over Builders, and returns how many rows the
     * provider accepted.
     */
    private static int insert(Activity activity, long calendarId, List<Builder> events) {
        int added = 0;
        for (Builder event : events) {
            if (event.startTime == null || event.endTime == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.title);
            values.put(CalendarContract.Events.EVENT_LOCATION, event.location);
            values.put(CalendarContract.Events.DTSTART, event.startTime.getTime());
            values.put(CalendarContract.Events.DTEND, event.endTime.getTime());
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            if (activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values) != null) {
                added++;
            }
        }
        return added;
    }

    /**
     * Any positive count gives the success message, zero gives the not-available one; listener
     * receives the OK button click.
     */
    private static void showAdded(Activity activity, int added, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(added > 0 ? R.string.calendar_added_success : R.string.calendar_not_available)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    /** Adds the events to the device's first calendar, then tells the member so. */
    public static void addEvents(List<Builder> events, Activity activity, DialogInterface.OnClickListener listener) {
        long calendarId = -1;
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        }
        // Without a calendar insert is not called and 0 is passed, so the member sees the
        // not-available message.
        showAdded(activity, calendarId >= 0 ? insert(activity, calendarId, events) : 0, listener);
    }

    /** Lets the member choose which of the device's calendars takes the events, then adds them there. */
    public static void showChooser(List<Builder> events, DialogInterface.OnClickListener listener, Activity activity) {
        // ids and names are filled together, so a tapped item's index picks its calendar id from
        // ids.
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                names.add(cursor.getString(1));
            }
        }
        // With no calendars there is nothing to choose, so the not-available message shows at
        // once.
        if (ids.isEmpty()) {
            showAdded(activity, 0, listener);
            return;
        }
        // Events are inserted only when an item is tapped; closing the chooser without tapping
        // adds nothing and never calls listener.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.add_to_calendar)
                .setItems(names.toArray(new String[0]),
                        (dialog, which) -> showAdded(activity, insert(activity, ids.get(which), events), listener))
                .show();
    }
}
