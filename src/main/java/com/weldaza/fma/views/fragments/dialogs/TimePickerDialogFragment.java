/*
 * Shows a wheel of the given start-time labels inside an alert dialog and reports the one chosen
 * on OK. The times, the preselected time and the listener are fields set through newInstance, not
 * saved in the arguments, so a recreated fragment has an empty list and no listener. The wheel
 * works on indexes into the list and shows the labels in their place.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldaza.willowlondon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the member pick one of the times an appointment can start at.
 */
public class TimePickerDialogFragment extends DialogFragment {
    public interface TimeSelectedListener {
        void onTimeSelected(NumberPicker picker, String newValue, int newIndex);
    }

    private TimeSelectedListener listener;
    private List<String> times = new ArrayList<>();
    private String selectedTime;

    public static TimePickerDialogFragment newInstance(int title, List<String> times, String selectedTime,
                                                       TimeSelectedListener listener) {
        TimePickerDialogFragment dialog = new TimePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("TimePickerDialogFragment.ARG_TITLE", title);
        dialog.setArguments(args);
        // Copied so later changes to the caller's list can't shift the indexes the picker reports.
        dialog.times = new ArrayList<>(times);
        dialog.selectedTime = selectedTime;
        dialog.listener = listener;
        return dialog;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NumberPicker picker = new NumberPicker(requireContext());
        // With an empty list the picker keeps its own defaults, and OK reports nothing.
        if (!times.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(times.size() - 1);
            picker.setDisplayedValues(times.toArray(new String[0]));
            // indexOf gives -1 when the selected time is null or not in the list, so the wheel
            // opens on the first time; for example, times {09:00, 09:30} with 10:00 selected opens
            // on 09:00.
            picker.setValue(Math.max(0, times.indexOf(selectedTime)));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt("TimePickerDialogFragment.ARG_TITLE"))
                .setView(picker)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The picker value is an index into times, in the range 0 to size - 1 set
                    // above.
                    if (listener != null && !times.isEmpty()) {
                        selectedTime = times.get(picker.getValue());
                        // Reports the picker itself, the chosen label and its index; selectedTime
                        // is only updated when a listener is present.
                        listener.onTimeSelected(picker, selectedTime, picker.getValue());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
