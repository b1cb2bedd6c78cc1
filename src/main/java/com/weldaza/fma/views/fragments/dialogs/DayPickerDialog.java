/*
 * Shows a multi-choice list of weekday labels with a tick box each, starting from the ticks passed
 * in. The labels, the starting ticks and the title resource all travel in the fragment arguments;
 * the listener is a plain field and is null after the system recreates the fragment. Toggling a
 * day only changes a working copy, which OK stores back into the arguments and reports; Cancel
 * discards it.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldaza.willowlondon.R;

/**
 * Lets the member choose the days of the week a reservation is made on.
 */
public class DayPickerDialog extends DialogFragment {
    public interface DayPickerListener {
        void onDaysSelected(String[] daysOfWeek, boolean[] selected);
    }

    private DayPickerListener listener;

    public static DayPickerDialog newInstance(int title, String[] daysOfWeek, boolean[] selected, DayPickerListener listener) {
        DayPickerDialog dialog = new DayPickerDialog();
        Bundle args = new Bundle();
        args.putInt("DayPickerDialog.ARG_TITLE", title);
        args.putStringArray("DayPickerDialog.ARG_DAYS", daysOfWeek);
        args.putBooleanArray("DayPickerDialog.ARG_SELECTED", selected);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public void setListener(DayPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] days = requireArguments().getStringArray("DayPickerDialog.ARG_DAYS");
        // Cloned so the ticks the member toggles change a working copy and not the array kept in
        // the arguments; Cancel or dismissing therefore leaves the saved selection as it was.
        boolean[] selected = requireArguments().getBooleanArray("DayPickerDialog.ARG_SELECTED").clone();
        // Each checked change writes into the working copy at the item's index, so the days and
        // selected arrays must have the same length and order.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt("DayPickerDialog.ARG_TITLE"))
                .setMultiChoiceItems(days, selected, (dialog, which, isChecked) -> selected[which] = isChecked)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Writes the confirmed copy back into the arguments, so a dialog built again
                    // from this fragment opens with these ticks.
                    requireArguments().putBooleanArray("DayPickerDialog.ARG_SELECTED", selected);
                    if (listener != null) {
                        // The listener gets both arrays matched by index: days {Mon, Tue} with
                        // selected {true, false} means Monday only.
                        listener.onDaysSelected(days, selected);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
