/*
 * Shows a single-choice list of every repeat option, one row for each pairing of an amount and a
 * period type taken from two string-array resources. The current amount and type arrive through
 * the arguments and decide which row starts checked; the listener is a plain field, so it is lost
 * if the fragment is recreated. Tapping a row maps its index back to the type and amount strings,
 * reports them and closes the dialog.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldaza.willowlondon.R;

/**
 * Lets the member choose how often a reservation repeats: every one, two, ... weeks or months.
 */
public class EveryWeekDialog extends DialogFragment {
    public interface OnEveryWeekSetListener {
        void onEveryWeekSet(String type, String amount);
    }

    private OnEveryWeekSetListener listener;

    public static EveryWeekDialog newInstance(int title, String amount, String type, OnEveryWeekSetListener listener) {
        EveryWeekDialog dialog = new EveryWeekDialog();
        Bundle args = new Bundle();
        args.putInt("EveryWeekDialog.ARG_TITLE", title);
        args.putString("EveryWeekDialog.ARG_AMOUNT", amount);
        args.putString("EveryWeekDialog.ARG_TYPE", type);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public void setListener(OnEveryWeekSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] types = getResources().getStringArray(R.array.every_types);
        String[] amounts = getResources().getStringArray(R.array.every_amount);
        String[] items = new String[types.length * amounts.length];
        // Stays on the first row when no type and amount pair matches the arguments, which
        // includes either argument being null.
        int checked = 0;
        for (int t = 0; t < types.length; t++) {
            for (int a = 0; a < amounts.length; a++) {
                // Rows are grouped by type, then by amount: with 2 types and 4 amounts, type 1
                // with amount 1 lands on row 5 (1 × 4 + 1).
                int index = t * amounts.length + a;
                items[index] = getString(R.string.reservation_weeks_row, amounts[a], types[t]);
                // Both strings must equal the resource entries exactly for the row to start
                // checked.
                if (types[t].equals(requireArguments().getString("EveryWeekDialog.ARG_TYPE"))
                        && amounts[a].equals(requireArguments().getString("EveryWeekDialog.ARG_AMOUNT"))) {
                    checked = index;
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt("EveryWeekDialog.ARG_TITLE"))
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    if (listener != null) {
                        // Reverses the row index: which / amounts.length gives the type and which
                        // % amounts.length the amount, so row 6 with 4 amounts is type 1, amount
                        // 2.
                        listener.onEveryWeekSet(types[which / amounts.length], amounts[which % amounts.length]);
                    }
                    // Choosing a row both reports and closes the dialog, so there is no OK button;
                    // Cancel closes without reporting.
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
