/*
 * Wraps CalendarDialog in a DialogFragment so the system can show and restore it. newInstance
 * stores the starting year, month and day in the arguments and keeps the listener in a field.
 * onCreateDialog reads the date back, builds the CalendarDialog and forwards the tapped day to
 * whichever listener is set at that moment.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.views.widgets.calendarview.CalendarDialog;

/**
 * The month calendar (CalendarDialog) as a dialog fragment: the day tapped goes to the listener.
 */
public class DatePickerFragment extends DialogFragment {
    /**
     * Held only in memory, not in the arguments, so a fragment the system recreates has no
     * listener until setListener is called again.
     */
    private CalendarDialog.OnDateChangedListener listener;

    public static DatePickerFragment newInstance(CalendarDialog.OnDateChangedListener listener, int year, int month, int day) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        // Packed in year, month, day order, which onCreateDialog relies on when it unpacks the
        // array by index.
        args.putIntArray("DatePickerFragment.ARG_DATE", new int[]{year, month, day});
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    public void setListener(CalendarDialog.OnDateChangedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] date = requireArguments().getIntArray("DatePickerFragment.ARG_DATE");
        // The lambda reads the field when the day is tapped rather than capturing a listener now,
        // so one set through setListener after creation is still reached; a null field drops the
        // tap.
        return new CalendarDialog(requireContext(), (view, year, month, day) -> {
            if (listener != null) {
                listener.onDateChanged(view, year, month, day);
            }
        }, date[0], date[1], date[2]);
    }
}
