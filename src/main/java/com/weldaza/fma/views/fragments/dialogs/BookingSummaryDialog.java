/*
 * Builds an alert summing up a multi-class booking. newInstance puts the title and classes in the
 * arguments and the two listeners in fields. onCreateDialog writes one line per class, counting a
 * class as booked when it has no merged messages, and adds the calendar button only when at least
 * one class is booked. Both buttons report to the same click listener, which can tell them apart
 * by its button argument. onDismiss passes the dismissal on to the dismiss listener.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldaza.fma.model.ClassData;
import com.weldaza.willowlondon.R;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * What came of booking several classes: each class's day and time, booked or why not; the member can add the
 * booked ones to the calendar.
 */
public class BookingSummaryDialog extends DialogFragment {
    private DialogInterface.OnClickListener clickListener;
    private DialogInterface.OnDismissListener dismissListener;

    public static BookingSummaryDialog newInstance(int title, ArrayList<ClassData> classes,
                                                   DialogInterface.OnClickListener clickListener,
                                                   DialogInterface.OnDismissListener dismissListener) {
        BookingSummaryDialog dialog = new BookingSummaryDialog();
        Bundle args = new Bundle();
        args.putInt("BookingSummaryDialog.ARG_TITLE", title);
        args.putParcelableArrayList("BookingSummaryDialog.ARG_CLASSES", classes);
        dialog.setArguments(args);
        // The listeners are kept in fields, not in the arguments Bundle; onCreateDialog reads only
        // the title and the classes back from the arguments.
        dialog.clickListener = clickListener;
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<ClassData> classes = requireArguments().getParcelableArrayList("BookingSummaryDialog.ARG_CLASSES");
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        StringBuilder message = new StringBuilder();
        boolean anyBooked = false;
        for (ClassData data : classes) {
            // A class with the messages "Class full" and "No credit" gets the line "<start>: Class
            // full No credit", while a class with none gets the booked text. A missing start
            // leaves the line beginning with ": ".
            boolean booked = data.getMergedMessages().isEmpty();
            anyBooked |= booked;
            message.append(data.getStartDateTime() != null ? format.format(data.getStartDateTime()) : "")
                    .append(": ")
                    .append(booked ? getString(R.string.booking_summary_booked) : TextUtils.join(" ", data.getMergedMessages()))
                    .append('\n');
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt("BookingSummaryDialog.ARG_TITLE"))
                .setMessage(message.toString().trim())
                .setNegativeButton(R.string.close, clickListener);
        if (anyBooked) {
            builder.setPositiveButton(R.string.class_add_to_calendar, clickListener);
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
