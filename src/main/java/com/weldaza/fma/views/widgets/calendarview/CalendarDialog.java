/*
 * Puts a CalendarView inside an AlertDialog and listens for day changes on it. The constructor
 * stores the listener and then shows the starting date. The first day the member taps closes the
 * dialog and reports that day.
 */
package com.weldaza.fma.views.widgets.calendarview;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.GregorianCalendar;

/**
 * A dialog with a month calendar: tapping a day closes it and hands the day to the listener.
 */
public class CalendarDialog extends AlertDialog implements android.widget.CalendarView.OnDateChangeListener {

    public interface OnDateChangedListener {
        void onDateChanged(CalendarView view, int year, int month, int dayOfMonth);
    }

    private final CalendarView calendarView;
    private final OnDateChangedListener listener;

    public CalendarDialog(Context context, OnDateChangedListener listener, int year, int month, int dayOfMonth) {
        super(context);
        this.listener = listener;
        calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(this);
        setView(calendarView);
        updateDate(year, month, dayOfMonth);
    }

    public void updateDate(int year, int month, int dayOfMonth) {
        // month is zero-based, as GregorianCalendar takes it, and the time of day is midnight in
        // the default time zone.
        calendarView.setDate(new GregorianCalendar(year, month, dayOfMonth).getTimeInMillis());
    }

    @Override
    public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
        // Dismisses before reporting, so anything the listener opens appears after this dialog has
        // started closing.
        dismiss();
        // Reports the dialog's own calendar view rather than the view passed to the callback; the
        // listener must not be null, as nothing checks it here.
        listener.onDateChanged(calendarView, year, month, dayOfMonth);
    }
}
