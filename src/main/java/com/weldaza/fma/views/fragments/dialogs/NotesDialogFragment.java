/*
 * Shows an edit box filled with the current notes and reports the text when OK is pressed. Only
 * the title resource goes into the arguments. The notes and the listener are fields set by
 * newInstance or the setters, and they must be in place before onCreateDialog runs to take effect.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldaza.willowlondon.R;

/**
 * Asks for the notes the member leaves the staff with a booking.
 */
public class NotesDialogFragment extends DialogFragment {
    public interface NotesListener {
        void onNotesChanged(String text);
    }

    private NotesListener listener;
    /**
     * Kept in a field rather than the arguments, so a fragment the system recreates starts with
     * null notes and an empty box.
     */
    private String notes;

    public static NotesDialogFragment newInstance(int title, String notes, NotesListener listener) {
        NotesDialogFragment dialog = new NotesDialogFragment();
        Bundle args = new Bundle();
        args.putInt("NotesDialogFragment.ARG_TITLE", title);
        dialog.setArguments(args);
        dialog.notes = notes;
        dialog.listener = listener;
        return dialog;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setListener(NotesListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        // The text is read once, when the dialog is built; calling setNotes afterwards does not
        // change the box that is already showing.
        input.setText(notes);
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt("NotesDialogFragment.ARG_TITLE"))
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Stores the edited text back in the field before reporting it, so reopening
                    // this same fragment shows the last confirmed notes; Cancel leaves the field
                    // untouched.
                    notes = input.getText().toString();
                    if (listener != null) {
                        listener.onNotesChanged(notes);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
