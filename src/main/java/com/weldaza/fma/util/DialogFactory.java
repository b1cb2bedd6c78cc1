/*
 * Supplies a fragment dialog that reports a finished checkout and passes its dismissal on to a
 * caller's listener. create only builds or finds the dialog; showing it is left to the caller.
 */
package com.weldaza.fma.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.weldaza.willowlondon.R;

/**
 * Dialogs the booking screens show as fragments: a purchase made on the way to booking.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    /**
     * The checkout finished: the dialog tells so and, once dismissed, the screen goes on booking.
     */
    public static DialogFragment create(FragmentManager fragmentManager, String tag,
                                        DialogInterface.OnDismissListener dismissListener) {
        // Reuses a fragment already registered under the tag, such as one restored after
        // recreation, so the new listener is attached to the dialog on screen.
        DialogFragment existing = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        // A fragment of any other type under the tag is ignored, and a new dialog is made.
        CheckoutSuccessDialog dialog = existing instanceof CheckoutSuccessDialog
                ? (CheckoutSuccessDialog) existing : new CheckoutSuccessDialog();
        // The listener is a plain field and is not saved with the fragment's state. After
        // recreation it stays null until create is called again with the same tag.
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    public static class CheckoutSuccessDialog extends DialogFragment {
        DialogInterface.OnDismissListener dismissListener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_success_title)
                    .setMessage(R.string.checkout_success_message)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // Without a listener, dismissing the dialog does nothing further.
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }
    }
}
