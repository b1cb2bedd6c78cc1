package com.weldaza.fma.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.util.SparseArray;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.weldaza.willowlondon.R;

import ui.dialogs.IconAlertDialogBuilder;

/**
 * Shows the app's standard dialogs over an activity.
 */
public class DialogHelper {
    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    private AlertDialog.Builder builder(@StringRes int title, @StringRes int message) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
    }

    /**
     * At most one loading dialog is kept, and only this one can be dismissed.
     */
    private AlertDialog progressDialog;

    public void showProgressDialog() {
        showProgressDialog(R.string.progress_dialog_loading_message);
    }

    /** A loading message the user can't dismiss, until {@link #dismissProgressDialog()}. */
    public void showProgressDialog(@StringRes int message) {
        // Dismisses any earlier loading dialog first. Otherwise, losing its reference would leave
        // it on screen.
        dismissProgressDialog();
        progressDialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that a second dismiss does nothing.
            progressDialog = null;
        }
    }

    /** A request to the studio failed for want of a connection. */
    public void showNetworkErrorDialog() {
        builder(R.string.sorry, R.string.network_operation_error)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** An error whose message is shown as it is, or a generic one when it has none. */
    public void showErrorDialog(Exception exception) {
        // A null message falls back to the generic text.
        String message = exception.getMessage();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sorry)
                .setMessage(message != null ? message : activity.getString(R.string.generic_error_message))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** A connection problem: the user can only close the screen. */
    public void showRetryDialog(DialogInterface.OnClickListener finishListener) {
        // Not cancelable, so back can't close it; the OK button is the only way out.
        builder(R.string.sorry, R.string.dialog_retry_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, finishListener)
                .show();
    }

    public void showNoGymsDialog(DialogInterface.OnClickListener finishListener) {
        builder(R.string.sorry, R.string.dialog_no_gyms_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, finishListener)
                .show();
    }

    /** Asks whether the studio may send notifications; the listener gets the button pressed. */
    public void showNotificationPermissionDialog(DialogInterface.OnClickListener listener) {
        // Both buttons call the same listener, which tells them apart by "which".
        builder(R.string.dialog_notification_permission_title, R.string.dialog_notification_permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.allow, listener)
                .setNegativeButton(R.string.dont_allow, listener)
                .show();
    }

    /** A newer version of the app is available; the listener gets the button pressed. */
    public void showUpdateAvailableDialog(DialogInterface.OnClickListener listener) {
        builder(R.string.dialog_update_available_title, R.string.dialog_update_available_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, listener)
                .setNegativeButton(R.string.not_now, listener)
                .show();
    }

    /** This version of the app no longer works: the only way on is the Play Store. */
    public void showPlayStoreDialog(DialogInterface.OnClickListener listener) {
        // There is no negative button and no cancel, so the user can only go to the update.
        builder(R.string.dialog_update_required_title, R.string.dialog_update_required_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, listener)
                .show();
    }

    /**
     * OK has no click action. The dismiss listener runs however the dialog closes.
     */
    public void showMessageDialog(@StringRes int title, @StringRes int message, DialogInterface.OnDismissListener dismissListener) {
        builder(title, message)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(dismissListener)
                .show();
    }

    /**
     * A message the user can ask not to see again; once asked, only the dismiss listener runs.
     */
    public void showDismissibleDialog(@StringRes int title, @StringRes int message, String dontShowAgainKey,
                                      DialogInterface.OnDismissListener dismissListener) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Already opted out: the listener runs with a null dialog, so it must not use its
        // argument.
        if (preferences.getBoolean(dontShowAgainKey, false)) {
            dismissListener.onDismiss(null);
            return;
        }
        // "Don't show again" saves the flag, and the dialog then closes, so the dismiss listener
        // runs too.
        builder(title, message)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.dont_show_again,
                        (dialog, which) -> preferences.edit().putBoolean(dontShowAgainKey, true).apply())
                .setOnDismissListener(dismissListener)
                .show();
    }

    /** An account with this e-mail exists already. */
    public static void showAccountDialog(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_account_already_exists_title)
                .setMessage(R.string.dialog_account_already_exists_message)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    // Booking screens: permission rationale, the booked dialog with its buttons and share

    /** Why the app asks for a permission; once read, the listener asks for it. */
    public void showPermissionRationale(String title, String message, FontAwesomeIcons icon, @ColorRes int color,
                                        DialogInterface.OnDismissListener listener) {
        // OK has no click action. The listener runs on dismiss, whether from OK or back.
        new IconAlertDialogBuilder(activity)
                .setIcon(icon)
                .setHeaderColor(ContextCompat.getColor(activity, color))
                .setType(IconAlertDialogBuilder.DialogType.CUSTOM_DIALOG)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(listener)
                .show();
    }

    /** The buttons of a dialog by their {@link DialogInterface} kind; a null label leaves the button out. */
    public static SparseArray<CharSequence> createButtons(CharSequence negative, CharSequence positive, CharSequence neutral) {
        // Keys are DialogInterface.BUTTON_* values. For example, (null, "OK", null) gives one
        // positive entry.
        SparseArray<CharSequence> buttons = new SparseArray<>();
        if (negative != null) buttons.put(DialogInterface.BUTTON_NEGATIVE, negative);
        if (positive != null) buttons.put(DialogInterface.BUTTON_POSITIVE, positive);
        if (neutral != null) buttons.put(DialogInterface.BUTTON_NEUTRAL, neutral);
        return buttons;
    }

    /** A success with its buttons and, when a share listener is given, a share button. */
    public void showShareDialog(CharSequence message, SparseArray<CharSequence> buttons,
                                DialogInterface.OnClickListener listener, IconAlertDialogBuilder.ShareListener shareListener) {
        IconAlertDialogBuilder builder = new IconAlertDialogBuilder(activity)
                .setType(IconAlertDialogBuilder.DialogType.SUCCESS_DIALOG)
                .setShareListener(shareListener);
        builder.setTitle(message);
        // Every button shares one listener, and only the buttons present in the array are added.
        if (buttons.get(DialogInterface.BUTTON_POSITIVE) != null) {
            builder.setPositiveButton(buttons.get(DialogInterface.BUTTON_POSITIVE), listener);
        }
        if (buttons.get(DialogInterface.BUTTON_NEGATIVE) != null) {
            builder.setNegativeButton(buttons.get(DialogInterface.BUTTON_NEGATIVE), listener);
        }
        if (buttons.get(DialogInterface.BUTTON_NEUTRAL) != null) {
            builder.setNeutralButton(buttons.get(DialogInterface.BUTTON_NEUTRAL), listener);
        }
        builder.show();
    }

    /** An error whose message is shown; its button runs the action. */
    public void showErrorWithAction(Exception exception, DialogInterface.OnClickListener action) {
        // A null exception is accepted here and gets the generic message.
        String message = exception != null ? exception.getMessage() : null;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sorry)
                .setMessage(message != null ? message : activity.getString(R.string.generic_error_message))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, action)
                .show();
    }

    /** Something went wrong, with no more to say. */
    public void showGenericError() {
        builder(R.string.sorry, R.string.generic_error_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Asks the member to confirm; the listener gets the button pressed. */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Yes and no share the listener; "which" tells them apart.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .show();
    }

    public void showSuccessDialog(@StringRes int title, @StringRes int message, DialogInterface.OnClickListener listener) {
        IconAlertDialogBuilder builder = new IconAlertDialogBuilder(activity)
                .setType(IconAlertDialogBuilder.DialogType.SUCCESS_DIALOG);
        builder.setTitle(title);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    /**
     * One fixed tag. getCurrentDialog finds a dialog only if it was shown through showDialog.
     */
    private static final String CURRENT_DIALOG_TAG = "DialogHelper.CURRENT_DIALOG";

    /** Shows a dialog fragment over the activity as its current dialog. */
    public static void showDialog(FragmentActivity activity, DialogFragment dialog) {
        // show commits without running the transaction at once, so getCurrentDialog may not find
        // it straight after.
        dialog.show(activity.getSupportFragmentManager(), CURRENT_DIALOG_TAG);
    }

    /** The dialog fragment {@link #showDialog} shows, if it is still there. */
    public static DialogFragment getCurrentDialog(FragmentActivity activity) {
        // Null when no fragment has the tag. A fragment under this tag that is not a
        // DialogFragment fails the cast.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CURRENT_DIALOG_TAG);
    }
}
