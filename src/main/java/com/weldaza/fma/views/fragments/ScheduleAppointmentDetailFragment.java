/*
 * Shows the details of one appointment and lets the user book or request a new one, or cancel one
 * that is already booked. The schedule item comes from the arguments or saved state; otherwise it
 * is loaded by site and visit id through ApiClient and mapped in applyVisitDetails.
 * AppointmentPresenter loads candidate start times, books, cancels and checks cancel status, and
 * reports back through the view and listener callbacks below. refreshDetails recomputes the start
 * and end times, the rows and the button whenever that state changes. It needs cellInfos from
 * setupDetailList and the views bound in onViewCreated. Login, checkout and profile results, and
 * the fragment results from the info dialogs, lead back into bookOrRequestAppointment.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.booking.AppointmentPresenter;
import com.weldaza.fma.booking.VisitCancelPresenter;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.feature.authentication.AuthenticationActivity;
import com.weldaza.fma.feature.authentication.AuthenticationArgs;
import com.weldaza.fma.feature.book.mapping.VisitMapperKt;
import com.weldaza.fma.feature.profile.EditProfileActivity;
import com.weldaza.fma.util.ActivityIntents;
import com.weldaza.fma.util.BookingInfoIntents;
import com.weldaza.fma.util.ButtonUtils;
import com.weldaza.fma.util.CalendarEvents;
import com.weldaza.fma.util.CalendarPermissions;
import com.weldaza.fma.util.CalendarUtils;
import com.weldaza.fma.util.DialogFactory;
import com.weldaza.fma.util.DialogHelper;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.Time;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.model.views.ReservationCellInfo;
import com.weldaza.fma.views.POSCheckoutActivity;
import com.weldaza.fma.views.fragments.adapters.ReservationAdapter;
import com.weldaza.fma.views.fragments.dialogs.NotesDialogFragment;
import com.weldaza.fma.views.fragments.dialogs.TimePickerDialogFragment;
import com.weldaza.fma.views.fragments.helpers.BookingViewHelper;
import com.weldaza.willowlondon.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.galrelor.domain.AppointmentTypeVisit;
import com.galrelor.domain.VisitCancelStatus;
import com.galrelor.domain.apiModels.VisitCancelModel;

import app.api.service.ApiClient;
import ui.dialogs.IconAlertDialogBuilder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ScheduleAppointmentDetailFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, AppointmentPresenter.AppointmentView, VisitCancelPresenter.VisitCancelListener,
        Toolbar.OnMenuItemClickListener {
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; each key must match on
     * both sides.
     */
    private static final String SAVED_VISIT = "ScheduleAppointmentDetailFragment.SAVED_VISIT";
    private static final String SAVED_SCHEDULE_TIMES = "ScheduleAppointmentDetailFragment.SAVED_SCHEDULE_TIMES";
    private static final String SAVED_SCHEDULE_ITEM = "ScheduleAppointmentDetailFragment.SAVED_SCHEDULE_ITEM";
    private static final String SAVED_NOTES = "ScheduleAppointmentDetailFragment.SAVED_NOTES";
    private static final String SAVED_SELECTED_START_TIME = "ScheduleAppointmentDetailFragment.SAVED_SELECTED_START_TIME";
    private static final String SAVED_CANCEL_STATUS = "ScheduleAppointmentDetailFragment.SAVED_CANCEL_STATUS";
    /**
     * Short time format for the default locale, used for both the list rows and the picker labels,
     * so a picker entry reads the same as the start row.
     */
    private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    private BookingViewHelper detailHelper;
    private ScheduleItem scheduleItem;
    private Visit visit;
    private VisitCancelStatus cancelStatus;
    private Button appointmentButton;
    private AppPreferences sessionManager;
    private TimePickerDialogFragment startTimePicker;
    private Date selectedStartTime;
    private NotesDialogFragment notesDialog;
    /**
     * Set by a successful profile result or credit card fragment result. onResume clears it and
     * re-runs booking, and onBookingResult skips checkout while it is true.
     */
    private boolean creditCardUpdated = false;
    /**
     * Candidate start times. Empty means not loaded yet, and onResume then calls
     * initScheduleTimes. For a booked visit it holds exactly one entry built from the visit's
     * start. The picker's indexes follow this list's order.
     */
    private ArrayList<Time> scheduleTimes = new ArrayList<>();
    private AppointmentPresenter presenter;
    private List<ReservationCellInfo> cellInfos;
    private ReservationAdapter detailAdapter;
    private String notes = "";

    /**
     * Kept in a field so refreshDetails can attach it again to a NotesDialogFragment that survived
     * recreation.
     */
    private NotesDialogFragment.NotesListener notesListener = text -> ScheduleAppointmentDetailFragment.this.onNotesChanged(text);
    private TimePickerDialogFragment.TimeSelectedListener timePickerListener = new TimePickerDialogFragment.TimeSelectedListener() {

        @Override
        public void onTimeSelected(NumberPicker picker, String newValue, int newIndex) {
            // newIndex indexes scheduleTimes directly, because getDialogForRow builds the picker
            // labels from this list in the same order.
            ScheduleAppointmentDetailFragment.this.selectedStartTime = scheduleTimes.get(newIndex).getDateTime();

            refreshDetails();
        }
    };
    private ActivityResultLauncher<Intent> loginLauncher;
    {
        // Launchers are registered in instance initializers so registration happens at
        // construction; AndroidX requires registerForActivityResult before the fragment is
        // created.
        loginLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> ScheduleAppointmentDetailFragment.this.onLoginResult(result));
    }
    private ActivityResultLauncher<Intent> posLauncher;
    {
        posLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onCheckoutResult(result)
        );
    }
    private ActivityResultLauncher<Intent> profileLauncher;
    {
        profileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> ScheduleAppointmentDetailFragment.this.onProfileResult(result));
    }

    /**
     * Fragment result from the profile info dialog shown by onProfileRequired. Only action value 3
     * opens EditProfileActivity, whose result comes back through profileLauncher to
     * onProfileResult.
     */
    private void onProfileUpdateDialogResult(String requestKey, Bundle result) {
        final int action = result.getInt("book.info.dialog.result.action");
        if (action == 3) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, EditProfileActivity.class);
                profileLauncher.launch(intent);
            }
        }
    }

    /**
     * Fragment result from the billing info dialog shown by onSignupRequired. Only action value 3
     * navigates to the credit card update, which reports back under the key registered in
     * registerResultListeners.
     */
    private void onBillingUpdateDialogResult(String requestKey, Bundle result) {
        final int action = result.getInt("book.info.dialog.result.action");
        if (action == 3) {
            NavController controller = FragmentKt.findNavController(this);
            controller.navigate(
                    ScheduleAppointmentDetailDirections.Companion.actionToUpdateCreditCard());
        }
    }

    /**
     * Fills the three state fields from the loaded visit. The list is built and refreshed only
     * while a view exists. setupDetailList must run first, since refreshDetails writes into
     * cellInfos at indexes 1 and 2.
     */
    private void applyVisitDetails(AppointmentTypeVisit apiModel) {
        scheduleItem = VisitMapperKt.toScheduleItem(apiModel);
        visit = VisitMapperKt.toVisitData(apiModel);
        cancelStatus = VisitMapperKt.toStatus(apiModel);

        getDialogHelper().dismissProgressDialog();
        View view = getView();
        if (view != null) {
            setupDetailList(view);
            refreshDetails();
        }
    }

    private void popBackOnClick(DialogInterface dialog, int which) {
        NavController controller = FragmentKt.findNavController(this);
        controller.popBackStack();
    }

    /**
     * Called when loading the visit fails. The dialog's action pops this screen, because there is
     * no item to show.
     */
    private void showLoadError(VolleyError error) {
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showErrorWithAction(error, (dialog, which) -> {
            popBackOnClick(dialog, which);
        });
    }

    private void launchLogin() {
        Intent intent = new Intent(getContext(), AuthenticationActivity.class);
        AuthenticationArgs args = new AuthenticationArgs(AuthenticationActivity.StartMode.LOGIN);
        intent.putExtras(args.toBundle());

        loginLauncher.launch(intent);
    }

    /**
     * The two info-dialog keys match the request keys passed to actionToBrandedInfoDialog in
     * onProfileRequired and onSignupRequired. The listeners are tied to this fragment's lifecycle.
     */
    private void registerResultListeners() {
        getParentFragmentManager().setFragmentResultListener("profile.update.credit.card.result", this,
                (requestKey, result) -> onCreditCardUpdateResult(requestKey, result));
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.profile",
                this,
                (requestKey, result) -> onProfileUpdateDialogResult(requestKey, result));
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.billing.info",
                this,
                (requestKey, result) -> onBillingUpdateDialogResult(requestKey, result));
    }

    /**
     * Builds one row per entry of R.array.appointment_detail_items, in this order: 0 location, 1
     * start, 2 end, 3 notes. Any further header gets the text "Error". Positions 1 and 3 are the
     * rows that getDialogForRow answers on click.
     */
    private void setupDetailList(View contentView) {
        ListView listView = contentView.findViewById(android.R.id.list);

        cellInfos = new ArrayList<>();
        String[] headers = getResources().getStringArray(R.array.appointment_detail_items);
        for (int i = 0; i < headers.length; i++) {
            ReservationCellInfo cellInfo = new ReservationCellInfo();
            cellInfo.setTitle(headers[i]);
            String text = null;

            switch (i) {
                case 0: {
                    if (scheduleItem.getLocation() != null) {
                        text = scheduleItem.getLocation().getName();
                    }
                    break;
                }

                case 1: {
                    if (scheduleItem.getStartDateTime() != null) {
                        text = timeFormat.format(scheduleItem.getStartDateTime());
                    }
                    // The arrow is shown only when there is no visit, matching getDialogForRow,
                    // which returns no picker for row 1 once a visit exists.
                    cellInfo.setShowArrow(visit == null);
                    break;
                }

                case 2: {
                    if (scheduleItem.getEndDateTime() != null) {
                        text = timeFormat.format(scheduleItem.getEndDateTime());
                    }
                    break;
                }

                case 3: {
                    cellInfo.setShowArrow(visit == null);
                    // Skipping this row leaves cellInfos with three entries, which is why
                    // refreshDetails checks the size before touching index 3.
                    if (TextUtils.isEmpty(notes) && visit != null) {
                        // Don't show the notes row for a booked visit without notes.
                        continue;
                    }
                    text = notes;
                    break;
                }

                default: {
                    text = "Error";
                    break;
                }
            }

            cellInfo.setText(text);
            cellInfos.add(cellInfo);
        }

        // The adapter shows cellInfos; refreshDetails changes those entries in place and then
        // calls notifyDataSetChanged.
        detailAdapter = new ReservationAdapter(getActivity(), cellInfos);
        listView.setAdapter(detailAdapter);
        listView.setOnItemClickListener(this);
    }

    private void shareAppointment() {
        Intent sharingIntent = BookingInfoIntents.createIntent(getActivity(), scheduleItem);
        startActivity(sharingIntent);
    }

    /**
     * The location id is sent as a string. Either callback dismisses the progress dialog shown
     * here: applyVisitDetails on success, showLoadError on failure.
     */
    private void loadAppointmentVisit(long locationId, long visitId) {
        getDialogHelper().showProgressDialog();

        ApiClient.getInstance().getAppointmentService().getAppointmentTypeVisit(String.valueOf(locationId),
                visitId,
                apiModel -> applyVisitDetails(apiModel),
                error -> showLoadError(error)
        );
    }

    /**
     * Without calendar permission, the appointment is parked in the arguments under
     * CalendarHelper.SAVED_PERMISSION_OBJECT. onRequestPermissionsResult reads it back after a
     * grant and calls this method again. Request code 273 is the one matched there.
     */
    private void addToCalendar(Appointment appointment) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (!CalendarPermissions.PermissionChecker.hasCalendarPermission(activity)) {
                //persist object in order to access once permissions are approved
                Bundle args = getArguments();
                if (args == null) {
                    args = new Bundle();
                    setArguments(args);
                }

                args.putParcelable("CalendarHelper.SAVED_PERMISSION_OBJECT", appointment);

                //check if permission has been denied
                if (shouldShowRequestPermissionRationale(CalendarPermissions.PermissionChecker.getWriteCalendarPermission())) {
                    //show describing requested permission to the user and request permission again
                    String title = getString(R.string.permissions_request_title);
                    String message = getString(R.string.permissions_request_calendar, getString(R.string.app_name));

                    getDialogHelper().showPermissionRationale(title, message, FontAwesomeIcons.fa_calendar,
                            R.color.primaryAction,
                            dialog -> requestCalendarPermission(dialog));
                } else {
                    //request permission (displays system dialog)
                    requestPermissions(CalendarPermissions.PermissionChecker.getCalendarPermissions(), 273);
                }

                return;
            }
        }

        CalendarUtils.Builder builder = new CalendarUtils.Builder();
        builder.setTitle(appointment.getSessionType().getName());
        // Joins the two address lines with a comma, e.g. "1 Main St" and "Suite 2" give "1 Main
        // St, Suite 2".
        builder.setLocation(String.format("%s, %s", appointment.getLocation().getAddress(), appointment.getLocation().getAddress2()));
        builder.setStartTime(appointment.getStartDateTime());
        builder.setEndTime(appointment.getEndDateTime());
        List<CalendarUtils.Builder> events = new ArrayList<>();

        events.add(builder);
        // Clicking the chooser pops this screen off the back stack.
        CalendarUtils.showChooser(events, (dialog, which) -> popBackOnCalendarClick(dialog, which), getActivity());
    }

    /**
     * Chooses the start and end times in one of four cases, then updates the header, the rows and
     * the button. Where a session length is known, the end is the start plus the length times
     * 60000, i.e. the length taken as minutes. For example, a 10:30 start with length 45 adds
     * 2,700,000 ms, giving 11:15.
     */
    private void refreshDetails() {
        FragmentActivity activity = getActivity();
        AppPreferences settings = AppPreferences.getInstance(activity);
        GymSettings gymSettings = settings.getLocationInfo().getSettings();

        Date endTime = scheduleItem.getEndDateTime();
        String start = null;
        // Times not loaded yet: show the item's own start, and keep the item's end.
        if (scheduleTimes.isEmpty()) {
            // Just use what we have in the scheduleItem.
            start = timeFormat.format(scheduleItem.getStartDateTime());
            selectedStartTime = scheduleItem.getStartDateTime();
        } else if (visit != null) {
            selectedStartTime = scheduleTimes.get(0).getDateTime();
            start = timeFormat.format(scheduleTimes.get(0).getDateTime());
            endTime = visit.getEndDateTime();
        } else if (selectedStartTime != null && selectedStartTime != scheduleItem.getStartDateTime()) {
            start = timeFormat.format(selectedStartTime);
            if (scheduleItem.getSessionType() != null && scheduleItem.getSessionType().getDefaultTimeLength() != null) {
                endTime = new Date(selectedStartTime.getTime()
                        + scheduleItem.getSessionType().getDefaultTimeLength() * 60000);
            }
        } else {
            selectedStartTime = scheduleTimes.get(0).getDateTime();
            start = timeFormat.format(scheduleTimes.get(0).getDateTime());
            if (scheduleItem.getSessionType() != null && scheduleItem.getSessionType().getDefaultTimeLength() != null) {
                endTime = new Date(scheduleTimes.get(0).getDateTime().getTime()
                        + scheduleItem.getSessionType().getDefaultTimeLength() * 60000);
            }
        }

        detailHelper.bindDetails(scheduleItem, gymSettings, selectedStartTime, endTime);
        // Indexes 1 and 2 are the start and end rows, which setupDetailList always creates.
        cellInfos.get(1).setText(start);
        cellInfos.get(2).setText(timeFormat.format(endTime));

        // The visit could cause the notes to disappear (or reappear), so the adapter could
        // be stale.
        if (cellInfos.size() == 4) {
            String temp = notes;
            if (notes == null || "".equals(notes)) {
                temp = "";
            }
            cellInfos.get(3).setText(temp);
        }
        detailAdapter.notifyDataSetChanged();

        // For a visit with no known status, trackVisit asks for it. onSuccess then stores
        // cancelStatus and calls back here, and the else branch hides the button for
        // NON_CANCELLABLE.
        if (visit != null) {
            if (cancelStatus == null) {
                // Set a temporary button text until we get the true status.
                presenter.trackVisit(visit, this);
            } else {
                appointmentButton.setVisibility(cancelStatus == VisitCancelStatus.NON_CANCELLABLE ? View.GONE : View.VISIBLE);
            }

            appointmentButton.setText(R.string.appointment_cancel);
            ButtonUtils.tint(appointmentButton,
                    ContextCompat.getColor(appointmentButton.getContext(), R.color.cancelAction));
        } else {
            // With no visit, the label depends on the MBO direct-confirm setting: book when it is
            // true, request when it is false or the settings are missing.
            LocationMBOSettings settings2 = sessionManager.getMboSettings();
            if (settings2 != null && settings2.getApptDirectConfirm()) {
                appointmentButton.setText(R.string.appointment_book_appointment);
            } else {
                appointmentButton.setText(R.string.appointment_request_appointment);
            }
            ButtonUtils.tint(appointmentButton,
                    ContextCompat.getColor(appointmentButton.getContext(), R.color.successAction));
        }

        // The following state is for reconnecting to active dialogs.
        if (activity != null) {
            // After recreation an open notes dialog is a new instance without a listener, so it is
            // reattached here so its edits reach onNotesChanged.
            DialogFragment dialog = DialogHelper.getCurrentDialog(activity);
            if (dialog instanceof NotesDialogFragment) {
                notesDialog = (NotesDialogFragment) dialog;
                notesDialog.setListener(notesListener);
            }
        }
    }

    /**
     * With no visit, times load asynchronously and arrive in onSessionTimesLoaded or
     * onSessionError. With a visit, a one-entry list is built so refreshDetails takes its visit
     * branch.
     */
    private void initScheduleTimes() {
        if (visit == null) {
            getDialogHelper().showProgressDialog();
            presenter.loadSessionTimes(scheduleItem);
        } else {
            scheduleTimes = new ArrayList<>();
            Time time = new Time();
            time.setDateTime(visit.getStartDateTime());
            scheduleTimes.add(time);

            refreshDetails();
        }
    }

    /**
     * Chooses the late-cancel warning only for CANCELLABLE_LATE. The same flag goes through
     * onLateCancelConfirmClick to presenter.cancelVisit.
     */
    private void confirmCancel() {
        String title = Application.requireInstance().getString(R.string.dialog_attention_title);
        boolean lateCancellable = cancelStatus != null && cancelStatus == VisitCancelStatus.CANCELLABLE_LATE;
        String msg = getString(
                lateCancellable ? R.string.appointment_late_cancel_warning_msg : R.string.appointment_cancel_confirmation_message,
                scheduleItem.getSessionType().getName());

        getDialogHelper().showConfirmDialog(title, msg,
                    (dialog, which) -> onLateCancelConfirmClick(lateCancellable, dialog, which));

    }

    /**
     * Returns the dialog for a clicked row, or null for rows without one. The picker is built once
     * from scheduleTimes; later clicks only move its selection, so its labels stay those from the
     * first open.
     */
    private DialogFragment getDialogForRow(int row) {
        String currentTime = null;
        switch (row) {
            case 1: {
                if (visit != null) {
                    return null;
                }

                if (selectedStartTime != null) {
                    currentTime = timeFormat.format(selectedStartTime);
                }

                if (startTimePicker == null) {
                    List<String> times = new ArrayList<>();
                    for (Time time : scheduleTimes) {
                        times.add(timeFormat.format(time.getDateTime()));
                    }

                    startTimePicker = TimePickerDialogFragment.newInstance(R.string.appointment_start_time_selector_title,
                            times, currentTime, timePickerListener);
                } else {
                    startTimePicker.setSelectedTime(currentTime);
                }

                return startTimePicker;
            }

            case 3: {
                if (notesDialog == null) {
                    // The notes dialog is cached as well; setNotes pushes the current text in on
                    // every open.
                    notesDialog = NotesDialogFragment.newInstance(R.string.appointment_notes, notes, notesListener);
                }
                notesDialog.setNotes(notes);

                return notesDialog;
            }

            default: {
                break;
            }
        }

        return null;
    }

    private void requestCalendarPermission(DialogInterface dialog) {
        requestPermissions(CalendarPermissions.PermissionChecker.getCalendarPermissions(), 273);
    }

    private void popBackOnCalendarClick(DialogInterface dialog, int which) {
        NavController controller = FragmentKt.findNavController(this);
        controller.popBackStack();
    }

    /**
     * Positive adds the appointment to the calendar and neutral pops this screen; any other button
     * does nothing here.
     */
    private void onCalendarChoice(Appointment appointment, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                addToCalendar(appointment);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                NavController controller = FragmentKt.findNavController(this);
                controller.popBackStack();
                break;
        }
    }

    private void shareOnBookingDismiss(DialogInterface dialog) {
        shareAppointment();
    }

    /**
     * Reached from the confirm dialog in showErrorMessage; it always passes true as the cancel
     * flag.
     */
    private void onCancelConfirmClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);

            presenter.cancelVisit(visit, true);
        }
    }

    private void popBackAfterCancel(DialogInterface dialog, int which) {
        NavController controller = FragmentKt.findNavController(this);
        controller.popBackStack();
    }

    /**
     * Used as the calendar callback in onRequestSent. It shows a success dialog whose button pops
     * this screen.
     */
    private void showCancelSuccess(DialogInterface dialog, int which) {
        getDialogHelper().showSuccessDialog(R.string.dialog_success_title,
                R.string.dialog_appointment_has_been_canceled_message,
                (newDialog, newWhich) -> {
                    popBackAfterCancel(newDialog, newWhich);
                });
    }

    private void popBackAfterBooking(DialogInterface dialog, int which) {
        NavController controller = FragmentKt.findNavController(this);
        controller.popBackStack();
    }

    private void onLateCancelConfirmClick(boolean lateCancellable, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
            presenter.cancelVisit(visit, lateCancellable);
        }
    }

    private void onNotesChanged(String newNotes) {
        notes = newNotes;
        refreshDetails();
    }

    /**
     * After a successful login, bookOrRequestAppointment runs again, this time without the offline
     * branch if the session is now online.
     */
    private void onLoginResult(ActivityResult result) {
        // Only successful logins continue the booking.
        if (result.getResultCode() == Activity.RESULT_OK) {
            bookOrRequestAppointment();
        }
    }

    private void onCheckoutSuccessDismiss(DialogInterface dialog) {
        bookOrRequestAppointment();
    }

    /**
     * Only RESULT_PURCHASED counts. Dismissing the success dialog re-runs booking, now that
     * payment has been made.
     */
    private void onCheckoutResult(ActivityResult result) {
        if (result.getResultCode() == POSCheckoutActivity.RESULT_PURCHASED) {
            DialogFactory.create(getChildFragmentManager(), "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG", dialog -> onCheckoutSuccessDismiss(dialog)).show(getChildFragmentManager(), "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG");
        }
    }

    private void onProfileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            creditCardUpdated = true;
        }
    }

    private void onBookButtonClick(View view) {
        bookOrRequestAppointment();
    }

    private void onCreditCardUpdateResult(String requestKey, Bundle result) {
        boolean success = result.getBoolean("profile.update.credit.card.result", false);
        // A missing boolean reads as false, which also clears any earlier true.
        creditCardUpdated = success;
    }

    /**
     * Volley errors get the generic message; any other exception is shown through showErrorDialog.
     */
    @Override
    public void onError(Exception e) {
        if (e instanceof VolleyError) {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showGenericError();
        } else {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showErrorDialog(e);
        }
    }

    @Override
    public void onRequestError(Exception e) {
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showGenericError();
    }

    /**
     * The single button drives every action: offline starts login, a booked visit goes to cancel
     * confirmation, and otherwise the presenter books with the selected start and the notes.
     */
    protected void bookOrRequestAppointment() {
        if (sessionManager.isOffline()) {
            launchLogin();
        } else if (visit != null) {
            confirmCancel();
        } else {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
            presenter.bookSession(scheduleItem, selectedStartTime, notes);
        }
    }

    @Override
    public void onServiceError(Exception e) {
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showErrorDialog(e);
    }

    /**
     * Checkout opens only when the location enables the buy services tab and no card was just
     * updated. Its result goes to onCheckoutResult. A missing location info or missing settings
     * count as not enabled.
     */
    @Override
    public void onBookingResult(Appointment appointment) {
        getDialogHelper().dismissProgressDialog();
        final GymSettings gymSettings = AppPreferences.getInstance(Application.requireInstance()).getLocationInfo() != null
                ? AppPreferences.getInstance(Application.requireInstance()).getLocationInfo().getSettings() : null;
        final boolean buyServiceEnabled = gymSettings != null ? gymSettings.getEnableBuyServicesTab() : false;
        if (buyServiceEnabled && !creditCardUpdated) {
            final Bundle args = new Bundle();
            args.putParcelable("POSServicesFragment.ARG_APPOINTMENT", appointment);
            Intent checkoutIntent = ActivityIntents.createBuyIntent(getContext(), args);
            posLauncher.launch(checkoutIntent);
        } else {
            // Show an error message: an appointment cannot be booked without payment
            String payMsg = Application.requireInstance().getString(R.string.appointment_no_payment);
            ServiceException error = new ServiceException(payMsg);
            getDialogHelper().showErrorDialog(error);
        }
    }

    @Override
    public void onRequestSent(Appointment appointment) {
        getDialogHelper().dismissProgressDialog();

        CalendarUtils.Builder builder = new CalendarUtils.Builder();
        builder.setTitle(scheduleItem.getSessionType().getName());
        builder.setStartTime(appointment.getStartDateTime());
        builder.setEndTime(appointment.getEndDateTime());
        List<CalendarUtils.Builder> events = new ArrayList<>();
        events.add(builder);

        // When review notifications are enabled, an event is registered under the studio name, or
        // the app name if there is no current site, ending at the appointment end.
        if (sessionManager.isReviewNotificationEnabled())
        {
            String name = getFMAApplication().getCurrentSite() != null ? getFMAApplication().getCurrentSite().getStudio() :
                    getString(R.string.app_name);
            // A missing appointment id becomes 0; intValue keeps only the low 32 bits of the long.
            int bookingID = appointment.getAppointmentID() != null ? appointment.getAppointmentID().intValue() : 0;
            CalendarEvents.addEvent(getContext(), bookingID, sessionManager.getMasterLocationId(), name,
                    appointment.getEndDateTime());
        }

        // Without an activity or calendar permission, only the dialog is shown and it pops this
        // screen. Otherwise events are added first and their callback shows the success dialog.
        if (getActivity() == null ||
            !CalendarPermissions.PermissionChecker.hasCalendarPermission(getActivity())) {
            getDialogHelper().showSuccessDialog(R.string.dialog_success_title,
                    R.string.dialog_appointment_has_been_canceled_message, (dialog, which) -> popBackAfterBooking(dialog, which));
        }
        else {
            CalendarUtils.addEvents(events, getActivity(), ((dialog, which) -> showCancelSuccess(dialog, which)));
        }
    }

    @Override
    public void onBookingSuccess(Appointment appointment) {
        getDialogHelper().dismissProgressDialog();

        // The success message names the session type. The dialog's buttons go to onCalendarChoice,
        // and its share action goes to shareAppointment.
        String message = getString(R.string.appointment_book_success, scheduleItem.getSessionType().getName());
        SparseArray<CharSequence> buttons = DialogHelper.createButtons(getString(R.string.close),
                getString(R.string.booking_add_reminder), null);
        String title = getString(R.string.dialog_success_title);
        DialogInterface.OnClickListener onClick = (dialog, which) -> onCalendarChoice(appointment, dialog, which);

        if (sessionManager.isReviewNotificationEnabled()) {
            String name = getFMAApplication().getCurrentSite() != null ? getFMAApplication().getCurrentSite().getStudio() :
                    getString(R.string.app_name);
            int bookingID = appointment.getAppointmentID() != null ? appointment.getAppointmentID().intValue() : 0;
            CalendarEvents.addEventWithReminder(getContext(), bookingID, sessionManager.getMasterLocationId(), name,
                    appointment.getEndDateTime());
        }

        IconAlertDialogBuilder.ShareListener onShare = dialog -> shareOnBookingDismiss(dialog);

        getDialogHelper().showShareDialog(message, buttons, onClick, onShare);
    }

    @Override
    public void onSuccess(VisitCancelModel outcome) {
        // isCancellable is used as an ordinal into VisitCancelStatus, e.g. 0 gives the first
        // constant. A value outside the enum's range throws.
        cancelStatus = VisitCancelStatus.values()[outcome.isCancellable];
        refreshDetails();
        getDialogHelper().dismissProgressDialog();
    }

    @Override
    public void showErrorMessage(@StringRes int messageId) {
        getDialogHelper().dismissProgressDialog();
        String title = Application.requireInstance().getString(R.string.dialog_attention_title);
        // The message is formatted with the session type name. Confirming cancels through
        // onCancelConfirmClick.
        String msg = getString(messageId, scheduleItem.getSessionType().getName());

        getDialogHelper().showConfirmDialog(title, msg,
                (dialog, which) -> onCancelConfirmClick(dialog, which));
    }

    @Override
    public void onProfileRequired() {
        getDialogHelper().dismissProgressDialog();
        String title = getString(R.string.profile_missing_required_fields_title);
        String msg = getString(R.string.profile_missing_required_fields);
        String positiveText = getString(R.string.profile_missing_required_fields_button);
        String negativeText = getString(R.string.not_now);
        // The info dialog reports back under book.info.dialog.update.profile, which
        // onProfileUpdateDialogResult handles.
        NavController controller = FragmentKt.findNavController(this);
        controller.navigate(ScheduleAppointmentDetailDirections.Companion
                .actionToBrandedInfoDialog(title, msg, positiveText, negativeText,
                        "book.info.dialog.update.profile"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerResultListeners();

        Bundle args = getArguments();
        // The argument item is read first; saved state below replaces it on recreation.
        if (args != null && args.containsKey("scheduleItem")) {
            scheduleItem = (ScheduleItem) args.getSerializable("scheduleItem");
        }

        // The presenter is created once per instance and is paused and resumed with onPause and
        // onResume.
        if (presenter == null) {
            presenter = new AppointmentPresenter(this, getFMAApplication().getCredentialsManager(), this);
        }

        if (savedInstanceState != null) {
            scheduleItem = savedInstanceState.getParcelable(SAVED_SCHEDULE_ITEM);
            visit = savedInstanceState.getParcelable(SAVED_VISIT);
            scheduleTimes = savedInstanceState.getParcelableArrayList(SAVED_SCHEDULE_TIMES);
            notes = savedInstanceState.getString(SAVED_NOTES);
            long start = savedInstanceState.getLong(SAVED_SELECTED_START_TIME);
            // -1 is the "no selection" marker written by onSaveInstanceState.
            selectedStartTime = start == -1 ? null : new Date(start);
            // The -1 default covers state saved while cancelStatus was null, since no entry is
            // written then.
            int index = savedInstanceState.getInt(SAVED_CANCEL_STATUS, -1);
            if (index >= 0) {
                cancelStatus = VisitCancelStatus.values()[index];
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_detail, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is the row number, so with the notes row skipped, only positions 0 to
        // 2 exist.
        DialogFragment dlg = getDialogForRow(position);
        if (dlg != null && getActivity() != null) {
            DialogHelper.showDialog(getActivity(), dlg);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.share) {
            shareAppointment();
        }
        // Returning false leaves the menu event unconsumed.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress dialog is closed while paused; onResume shows it again if the presenter is
        // still busy.
        getDialogHelper().dismissProgressDialog();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 273: {
                // If request is cancelled, the result arrays are empty.
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (granted) {
                    Bundle bundle = getArguments();
                    // The appointment parked by addToCalendar is read back and offered to the
                    // calendar again, now that permission is granted.
                    if (bundle != null) {
                        Appointment appointment = bundle.getParcelable("CalendarHelper.SAVED_PERMISSION_OBJECT");
                        addToCalendar(appointment);
                    }
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs only once an item exists; a visit still loading has a null scheduleItem until
        // applyVisitDetails. After the first refresh, the first matching case wins: busy
        // presenter, pending card update, no times yet, or a plain refresh.
        super.onResume();

        presenter.onResume();
        presenter.setListener(this);
        if (scheduleItem != null) {
            refreshDetails();

            if (presenter.isBusy()) {
                getDialogHelper().showProgressDialog();
            } else if (creditCardUpdated) {
                // The flag is cleared before booking so a later resume does not book twice.
                creditCardUpdated = false;
                bookOrRequestAppointment();
            } else if (scheduleTimes == null || scheduleTimes.size() == 0) {
                initScheduleTimes();
            } else {
                refreshDetails();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putParcelable(SAVED_SCHEDULE_ITEM, scheduleItem);
        savedInstanceState.putParcelable(SAVED_VISIT, visit);
        savedInstanceState.putParcelableArrayList(SAVED_SCHEDULE_TIMES, scheduleTimes);
        // -1 stands for no selected start and is read back in onCreate.
        savedInstanceState.putLong(SAVED_SELECTED_START_TIME, selectedStartTime != null ? selectedStartTime.getTime() : -1);
        savedInstanceState.putString(SAVED_NOTES, notes);
        if (cancelStatus != null) {
            savedInstanceState.putInt(SAVED_CANCEL_STATUS, cancelStatus.ordinal());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.appToolbar);

        // Hookup the toolbar to navigation, so the back button works.
        NavController controller = FragmentKt.findNavController(this);
        NavigationUI.setupWithNavController(toolbar, controller,
                new AppBarConfiguration.Builder(controller.getGraph()).build());

        // sessionManager, detailHelper and appointmentButton are set here before refreshDetails
        // can run, since it uses all three.
        sessionManager = getFMAApplication().getCredentialsManager();
        detailHelper = new BookingViewHelper(view);

        appointmentButton = (Button) view.findViewById(R.id.appointment_button);
        appointmentButton.setOnClickListener(this::onBookButtonClick);

        final GymSettings gymSettings = sessionManager.getLocationInfo() != null ? sessionManager.getLocationInfo().getSettings() : null;
        // The button is hidden only when sign-up is explicitly false; a null setting counts as
        // allowed.
        if (gymSettings != null && gymSettings.getAllowAppointmentsSignUp() != null && !gymSettings.getAllowAppointmentsSignUp()) {
            appointmentButton.setVisibility(View.GONE);
            creditCardUpdated = false;
        } else {
            appointmentButton.setVisibility(View.VISIBLE);
        }

        Bundle args = getArguments();
        // Either an item already exists from arguments or state, or it is fetched by siteId and
        // appointmentVisitId. With neither, no rows are built.
        if (scheduleItem != null) {
            setupDetailList(view);
        } else if (args != null && args.containsKey("siteId")
                && args.containsKey("appointmentVisitId")) {
            long locationId = args.getLong("siteId");
            long visitId = args.getLong("appointmentVisitId");
            loadAppointmentVisit(locationId, visitId);
        }

        toolbar.inflateMenu(R.menu.menu_appointment_detail);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void onSessionError(Exception e) {
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showErrorDialog(e);
    }

    @Override
    public void onSessionTimesLoaded(List<Time> times) {
        // Each returned time keeps its time of day but takes the schedule item's year, month and
        // day. For example, 09:30 on any day becomes 09:30 on the item's day. Time objects are
        // changed in place.
        Calendar newTime = Calendar.getInstance();
        Date scheduleDate = scheduleItem.getStartDateTime();
        Calendar scheduleCal = new GregorianCalendar();
        scheduleCal.setTime(scheduleDate);

        for (Time time : times) {
            newTime.setTime(time.getDateTime());

            // Set the new time to the schedule date, preserving the time information for display.
            newTime.set(Calendar.YEAR, scheduleCal.get(Calendar.YEAR));
            newTime.set(Calendar.MONTH, scheduleCal.get(Calendar.MONTH));
            newTime.set(Calendar.DAY_OF_MONTH, scheduleCal.get(Calendar.DAY_OF_MONTH));
            time.setDateTime(newTime.getTime());
        }

        // Replaces any earlier list, so the picker indexes follow this order.
        scheduleTimes = new ArrayList<>(times);

        refreshDetails();

        getDialogHelper().dismissProgressDialog();
    }

    @Override
    public void onSignupRequired() {
        getDialogHelper().dismissProgressDialog();
        String title = getString(R.string.profile_missing_billing_info_title);
        String msg = getString(R.string.profile_missing_billing_info);
        String positiveText = getString(R.string.profile_missing_billing_info_button);
        String negativeText = getString(R.string.not_now);
        NavController controller = FragmentKt.findNavController(this);
        // The info dialog reports back under book.info.dialog.update.billing.info, which
        // onBillingUpdateDialogResult handles.
        controller.navigate(
                ScheduleAppointmentDetailDirections.Companion.actionToBrandedInfoDialog(title, msg, positiveText, negativeText,
                        "book.info.dialog.update.billing.info"));
    }
}
