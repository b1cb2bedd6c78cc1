/*
 * Schedules a one-shot alarm at a booking's end time. When it fires, SplashActivity opens with the
 * "visitReview" start action, a JSON ReviewEvent naming the signed-in user, the studio and the
 * booking, and the booking name as its title. Both public methods go through the same schedule
 * step.
 */
package com.weldaza.fma.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.weldaza.fma.feature.splash.SplashActivity;
import com.weldaza.fma.model.views.ReviewEvent;
import com.galrelor.android.util.JsonUtils;

import app.session.UserSession;

import java.util.Date;

/**
 * Events the app keeps for a booking: once the booking ends, the member is asked to review it (the app starts with
 * the "visitReview" action and the review event).
 */
public final class CalendarEvents {
    private CalendarEvents() {
    }

    public static void addEvent(Context context, int bookingId, int masterLocationId, String name, Date end) {
        schedule(context, bookingId, masterLocationId, name, end);
    }

    public static void addEventWithReminder(Context context, int bookingId, int masterLocationId, String name, Date end) {
        schedule(context, bookingId, masterLocationId, name, end);
    }

    private static void schedule(Context context, int bookingId, int masterLocationId, String name, Date end) {
        // Without a context, an end time or a signed-in user, nothing is scheduled. The user is
        // read again on the next line.
        if (context == null || end == null || UserSession.getUser() == null) {
            return;
        }
        ReviewEvent event = new ReviewEvent(UserSession.getUser().getId(), masterLocationId, bookingId);
        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra("StartAction", "visitReview")
                .putExtra("ReviewEvent", JsonUtils.toJson(event))
                .putExtra(Intent.EXTRA_TITLE, name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The booking id serves as the request code. A second call for the same booking therefore
        // yields the same PendingIntent with updated extras, and the alarm replaces the earlier
        // one. Different bookings keep separate alarms.
        PendingIntent pending = PendingIntent.getActivity(context, bookingId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses wall-clock time and wakes the device. An end time already in the past fires at
        // once. On current Android versions set is inexact, so delivery may come later than the
        // end time.
        alarms.set(AlarmManager.RTC_WAKEUP, end.getTime(), pending);
    }
}
