/*
 * Lets a user turn one class booking into a series of repeat reservations, then books them and
 * follows up with calendar and sharing steps. onCreate takes the class from the navigation
 * arguments, or restores saved state. onResume asks a ClassPresenter to load the class schedule,
 * and onScheduleLoaded fills the day-of-week choices. Each row of the reservation list opens a
 * dialog whose listener writes a field, rewrites that row's text and recounts the dates. The book
 * button hands the computed dates to the presenter. onClassesAdded shows a summary, whose buttons
 * add events to the calendar (asking for permission if needed) or go back, and whose dismissal
 * starts a share intent. Missing profile or billing data routes through an info dialog whose
 * answer returns by fragment-result keys.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.feature.profile.EditProfileActivity;
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver;
import com.weldaza.fma.booking.ClassPresenter;
import com.weldaza.fma.util.CalendarPermissions;
import com.weldaza.fma.util.BookingInfoIntents;
import com.weldaza.fma.util.StringUtils;
import com.weldaza.fma.util.CalendarEvents;
import com.weldaza.fma.util.Analytics;
import com.weldaza.fma.util.CalendarUtils;
import com.weldaza.fma.util.DateFormatsKt;
import com.weldaza.fma.util.DialogHelper;
import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetClassesResponse;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.model.views.ReservationCellInfo;
import com.weldaza.fma.views.fragments.adapters.ReservationAdapter;
import com.weldaza.fma.views.fragments.dialogs.EveryWeekDialog;
import com.weldaza.fma.views.fragments.dialogs.DayPickerDialog;
import com.weldaza.fma.views.fragments.dialogs.BookingSummaryDialog;
import com.weldaza.fma.views.fragments.dialogs.DatePickerFragment;
import com.weldaza.fma.views.fragments.helpers.BookingViewHelper;
import com.weldaza.fma.views.widgets.calendarview.CalendarView;
import com.weldaza.fma.views.widgets.calendarview.CalendarDialog;
import com.weldaza.willowlondon.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.galrelor.connect.utils.CalendarEventFactory;
import com.galrelor.domain.ClassTypeObject;
import com.galrelor.domain.Visit;

import app.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Receives row taps as the list's item-click listener and booking progress as the presenter's
 * ClassView.
 */
public class ScheduleClassSignupFragment extends BaseFragment implements AdapterView.OnItemClickListener, ClassPresenter.ClassView {

    /**
     * These four values double as list positions: onItemClick passes the tapped position straight
     * to createDialog, which switches on them.
     */
    private static final int DIALOG_TYPE_EVERY = 0;
    private static final int DIALOG_TYPE_DAYS_OF_WEEK = 1;
    private static final int DIALOG_TYPE_START_DATE = 2;
    private static final int DIALOG_TYPE_END_DATE = 3;

    /**
     * Matched in onRequestPermissionsResult to pick out the calendar permission request.
     */
    private static final int REQUEST_PERMISSIONS_CALENDAR = 273;

    private BookingViewHelper viewHelper;
    private Button bookButton;
    private ListView reservationList;
    /**
     * Rows are addressed by fixed index: 0 repeat interval, 1 days of week, 2 start date, 3 end
     * date, 4 class count.
     */
    private List<ReservationCellInfo> reservationCells;
    private ReservationAdapter reservationAdapter;
    private AppPreferences dataManager;

    /**
     * Abbreviated day name in the device locale, used only for the single-day fallback before a
     * schedule supplies the real day list.
     */
    private final SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    /**
     * Full day name plus month and day, shown in parentheses on the start and end rows.
     */
    private final SimpleDateFormat rangeFormat = new SimpleDateFormat("EEEE MMM/d", Locale.getDefault());

    /**
     * Which date (start or end) the open date picker edits.
     */
    private int datePickerIndex;

    /**
     * How often the reservation repeats.
     */
    private String everyAmount;
    /**
     * Paired with everyAmount; both default to the first entries of the every_types and
     * every_amount arrays and are fed to ClassPresenter.getReservationDates.
     */
    private String everyType;
    /**
     * Built on the first tap of row 0 and reused on later taps, so newInstance sees the interval
     * values from that first tap only.
     */
    private DialogFragment everyDialog;

    /**
     * Given range of dates, what are the days of week active?
     */
    private String[] daysOfWeek;
    /**
     * Parallel to daysOfWeek, index for index; true marks a day included in the reservation.
     */
    private boolean[] selectedDays;
    /**
     * Built on the first tap of row 1 and reused afterwards, like everyDialog.
     */
    private DialogFragment dayPickerDialog;

    /**
     * What range of dates to make class reservations?
     */
    private Date startDate;
    /**
     * Both start as the class start date. Neither may be set before the class's own day, and
     * picking a start after the end moves the end too.
     */
    private Date endDate;

    /**
     * Set when the profile was edited successfully, so the booking is retried on resume.
     */
    private boolean profileEdited = false;

    /**
     * Launches the profile editor.
     */
    @NonNull
    private ActivityResultLauncher<Intent> editProfileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onProfileEdited
    );

    /**
     * Created once in onCreate. onPause calls its onDestroy and onResume calls its onResume and
     * re-registers this view, so the two calls pair up each time the fragment resumes.
     */
    private ClassPresenter presenter;

    /**
     * The class being booked.
     */
    private ClassTypeObject classInfo;

    /**
     * Schedule of the class, loaded by the presenter.
     */
    private ClassSchedule schedule;

    /**
     * While true, onResume loads the schedule. onScheduleLoaded clears it, and after a restore it
     * is true only if no schedule was saved.
     */
    private boolean shouldBook;

    /**
     * Routes the picked day to the start or end handler by datePickerIndex; any other index drops
     * the pick. The month is passed on unchanged into GregorianCalendar, so it is the zero-based
     * Calendar month that createDialog seeded the picker with.
     */
    private CalendarDialog.OnDateChangedListener dateSelectedListener = new CalendarDialog.OnDateChangedListener() {
        @Override
        public void onDateChanged(CalendarView view, int year, int month, int dayOfMonth) {
            if (datePickerIndex == DIALOG_TYPE_START_DATE) {
                onStartDateSelected(dayOfMonth, month, year);
            } else if (datePickerIndex == DIALOG_TYPE_END_DATE) {
                onEndDateSelected(dayOfMonth, month, year);
            }
        }
    };

    /**
     * Stores the new interval, rewrites row 0 from the reservation_weeks_row template, recounts,
     * then redraws the list.
     */
    private EveryWeekDialog.OnEveryWeekSetListener everyListener = new EveryWeekDialog.OnEveryWeekSetListener() {
        @Override
        public void onEveryWeekSet(String type, String amount) {
            everyAmount = amount;
            everyType = type;
            String value = getString(R.string.reservation_weeks_row, everyAmount, everyType);
            ReservationCellInfo info = reservationCells.get(0); // Row 0 is the every row.
            info.setText(value);
            updateReservationCount();
            reservationAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Rebuilds row 1 from the dialog's arrays. For example, days {Mon, Wed, Fri} with flags {true,
     * false, true} fill names as [Mon, Fri, null], index ends at 2, and the row reads "Mon - Fri".
     */
    private DayPickerDialog.DayPickerListener dayPickerListener = new DayPickerDialog.DayPickerListener() {
        @Override
        public void onDaysSelected(String[] daysOfWeek, boolean[] selected) {
            // Sized for every day; selected names are packed at the front and index counts how
            // many were used.
            String[] names = new String[daysOfWeek.length];
            int index = 0;
            for (int i = 0; i < daysOfWeek.length; ++i) {
                if (selected[i]) {
                    names[index++] = daysOfWeek[i];
                }
            }

            // Trim off any leftover slots.
            String[] copy = new String[index];
            System.arraycopy(names, 0, copy, 0, index);

            // Only the flags are kept; they are read by position against this fragment's own
            // daysOfWeek array in later counts and bookings.
            ScheduleClassSignupFragment.this.selectedDays = selected;
            ReservationCellInfo info = reservationCells.get(1); // Row 1 is days of week.
            info.setText(StringUtils.join(copy, " - "));
            updateReservationCount();
            reservationAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as lifecycle owner, so results from the
        // booking info dialog are delivered once the fragment is started again.
        registerResultListeners();

        // Normally we will have arguments to bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ScheduleClassSignupFragmentArgs args = ScheduleClassSignupFragmentArgs.fromBundle(bundle);
            classInfo = args.getClassData();
        }
        // Defaults to true so a newly created fragment loads the schedule on its first onResume.
        shouldBook = true;

        // On first creation, both ends of the range are new Date objects at the class start, so
        // the range covers just that class's day and later edits do not share the class's Date
        // instance.
        if (savedInstanceState == null) {
            if (classInfo != null) {
                startDate = new Date(classInfo.getStartDate().getTime());
                endDate = new Date(classInfo.getStartDate().getTime());
            }
        } else {
            // Times come back as epoch milliseconds written by onSaveInstanceState; getLong yields
            // 0 when a key is absent.
            long startTime = savedInstanceState.getLong(SAVED_START_DATE);
            long endTime = savedInstanceState.getLong(SAVED_END_DATE);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            startDate = calendar.getTime();

            calendar.setTimeInMillis(endTime);
            endDate = calendar.getTime();

            datePickerIndex = savedInstanceState.getInt(SAVED_DATE_PICKER_INDEX);
            everyAmount = savedInstanceState.getString(SAVED_EVERY_AMOUNT_VALUE);
            everyType = savedInstanceState.getString(SAVED_EVERY_TYPE_VALUE);
            daysOfWeek = savedInstanceState.getStringArray(SAVED_DAYS_OF_WEEK);
            selectedDays = savedInstanceState.getBooleanArray(SAVED_SELECTED_DAYS_OF_WEEK);
            schedule = savedInstanceState.getParcelable(SAVED_CLASS_SCHEDULE);
            // A restored schedule means the load already happened, so onResume must not start
            // another one.
            shouldBook = schedule == null;
        }

        if (presenter == null) {
            presenter = new ClassPresenter(this, getFMAApplication().getCredentialsManager(), this);
        }

        // Kept for the review-notification check, the master location id and the share intent in
        // the booking-success path.
        dataManager = getFMAApplication().getCredentialsManager();

        // An open dialog recreated after a configuration change is handed this instance's
        // listeners, so its result reaches the new fragment.
        if (savedInstanceState != null && getActivity() != null) {
            DialogFragment fragment = DialogHelper.getCurrentDialog(getActivity());
            if (fragment != null) {
                attachDialogListener(fragment);
            }
        }
    }

    private static final String SAVED_START_DATE = "SAVED_START_DATE";
    private static final String SAVED_END_DATE = "SAVED_END_DATE";
    private static final String SAVED_DATE_PICKER_INDEX = "SAVED_DATE_PICKER_INDEX";
    private static final String SAVED_EVERY_AMOUNT_VALUE = "SAVED_EVERY_AMOUNT_VALUE";
    private static final String SAVED_EVERY_TYPE_VALUE = "SAVED_EVERY_TYPE_VALUE";
    private static final String SAVED_DAYS_OF_WEEK = "SAVED_DAYS_OF_WEEK";
    private static final String SAVED_SELECTED_DAYS_OF_WEEK = "SAVED_SELECTED_DAYS_OF_WEEK";
    private static final String SAVED_CLASS_SCHEDULE = "SAVED_CLASS_SCHEDULE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_class_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize view
        Toolbar myToolbar = view.findViewById(R.id.appToolbar);
        // The app bar configuration takes the graph's start destination as its top level, which
        // decides whether the toolbar shows an up arrow.
        NavController navController = FragmentKt.findNavController(this);
        NavigationUI.setupWithNavController(myToolbar, navController,
                new AppBarConfiguration.Builder(navController.getGraph()).build());

        viewHelper = new BookingViewHelper(view);

        bookButton = view.findViewById(R.id.bookAction);

        reservationList = view.findViewById(R.id.class_reservation_list);

        // Must run after reservationList is found, because it installs the adapter and click
        // listener on it.
        buildReservationRows();

        // set click listeners.
        bookButton.setOnClickListener(this::onBookClicked);

        // Populate the class details view.
        applyBookingRules();
    }

    /**
     * Binds the class details with the location's gym settings. The red-account override is true
     * only when MBO settings exist and their getSubsInRed flag is set.
     */
    private void applyBookingRules() {
        GymSettings settings = AppPreferences.getInstance(getActivity()).getLocationInfo().getSettings();
        LocationMBOSettings mboSettings = AppPreferences.getInstance(getActivity()).getMboSettings();
        boolean overrideRedAccount = mboSettings != null && mboSettings.getSubsInRed();
        viewHelper.bind(classInfo, settings, overrideRedAccount);
    }

    /**
     * Fills any state not restored with defaults, then builds one cell per label in
     * reservation_items and wires the adapter. When no day list exists yet, it uses the class
     * start's abbreviated day name, selected; a Tuesday class gives {"Tue"} and {true} in an
     * English locale.
     */
    private void buildReservationRows() {

        Resources res = getResources();
        String[] every_types = res.getStringArray(R.array.every_types);
        String[] every_amounts = res.getStringArray(R.array.every_amount);
        if (daysOfWeek == null || selectedDays == null) {
            daysOfWeek = new String[] {dayNameFormat.format(classInfo.getStartDate())};
            selectedDays = new boolean[] {true};
        }
        if (everyAmount == null) {
            everyAmount = every_amounts[0];
        }
        if (everyType == null) {
            everyType = every_types[0];
        }

        reservationCells = new ArrayList<>();

        ReservationCellInfo cell;
        String[] labels = getResources().getStringArray(R.array.reservation_items);
        // The label's index decides the row's content, matching the fixed row indices the
        // listeners update.
        for (int i = 0; i < labels.length; ++i) {
            cell = new ReservationCellInfo();
            cell.setTitle(labels[i]);

            String format;
            String display;
            boolean enabled;
            switch (i) {
                case 0:
                    display = getString(R.string.reservation_weeks_row, everyAmount, everyType);
                    enabled = true;
                    break;
                // Same packing as dayPickerListener: selected names are collected at the front,
                // trimmed to their count and joined with " - ".
                case 1: {
                    String[] items = new String[daysOfWeek.length];
                    int count = 0;
                    for (int j = 0; j < daysOfWeek.length; ++j) {
                        if (selectedDays[j]) {
                            items[count++] = daysOfWeek[j];
                        }
                    }

                    // Trim off extra space.
                    String[] trim = new String[count];
                    System.arraycopy(items, 0, trim, 0, count);

                    display = StringUtils.join(trim, " - ");
                    enabled = true;
                    break;
                }
                case 2:
                    format = "(%s)";
                    display = String.format(format, rangeFormat.format(startDate));
                    enabled = true;
                    break;
                case 3:
                    format = "(%s)";
                    display = String.format(format, rangeFormat.format(endDate));
                    enabled = true;
                    break;
                // The count starts at "1" and has no arrow. updateReservationCount overwrites it
                // once a schedule exists, and tapping it opens nothing because createDialog
                // returns null for that position.
                case 4:
                    display = "1";
                    enabled = false;
                    break;
                // Any label past index 4 shows a fixed text and is not marked as editable.
                default:
                    display = "Error";
                    enabled = false;
                    break;
            }
            cell.setText(display);
            // The arrow marks the row as editable through a dialog.
            cell.setShowArrow(enabled);
            reservationCells.add(cell);
        }

        // Supply the adapter.
        reservationAdapter = new ReservationAdapter(getActivity(), reservationCells);
        reservationList.setAdapter(reservationAdapter);
        reservationList.setOnItemClickListener(this);
    }

    /**
     * Reattaches this fragment's listeners to a restored dialog.
     */
    protected void attachDialogListener(DialogFragment fragment) {
        if (fragment instanceof DatePickerFragment) {
            ((DatePickerFragment) fragment).setListener(dateSelectedListener);
        } else if (fragment instanceof EveryWeekDialog) {
            ((EveryWeekDialog) fragment).setListener(everyListener);
        } else if (fragment instanceof DayPickerDialog) {
            ((DayPickerDialog) fragment).setListener(dayPickerListener);
        }
    }

    /**
     * Accepts the picked day only if it falls on or after the class start day, comparing year and
     * then day of year. The check is against the class start, not startDate. For example, with a
     * class on day 60 of a year, day 59 of the same year is rejected, while day 10 of the next
     * year is accepted because its year is larger.
     */
    private void onEndDateSelected(int dayOfMonth, int monthOfYear, int year) {
        Calendar endCal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        Calendar classCal = Calendar.getInstance();
        classCal.setTime(classInfo.getStartDate());
        int nextDayOfYear = endCal.get(Calendar.DAY_OF_YEAR);
        int nextYear = endCal.get(Calendar.YEAR);
        int startDayOfYear = classCal.get(Calendar.DAY_OF_YEAR);
        int startYear = classCal.get(Calendar.YEAR);
        // Reads as startYear < nextYear, or else the same year with the class day not after the
        // picked day, since && binds tighter than ||.
        if (startYear < nextYear || startYear == nextYear && startDayOfYear <= nextDayOfYear) {
            endDate = endCal.getTime();
            String format = "(%s)";
            String display = String.format(format, rangeFormat.format(endDate));
            ReservationCellInfo end = reservationCells.get(3); // The end date is row 3.
            end.setText(display);
            updateReservationCount();
            reservationAdapter.notifyDataSetChanged();
        }
        else {
            ServiceException e = new ServiceException(
                    getString(R.string.class_signup_date_end_before_start));
            getDialogHelper().showErrorDialog(e);
        }
    }

    /**
     * Uses the same class-day check as the end handler. When the new start is after the current
     * end, it calls the end handler with the same day, so the end moves to the start; that nested
     * check always passes because this one did.
     */
    private void onStartDateSelected(int dayOfMonth, int monthOfYear, int year) {
        Calendar nextCal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        Calendar classCal = Calendar.getInstance();
        classCal.setTime(classInfo.getStartDate());
        int nextDayOfYear = nextCal.get(Calendar.DAY_OF_YEAR);
        int nextYear = nextCal.get(Calendar.YEAR);
        int startDayOfYear = classCal.get(Calendar.DAY_OF_YEAR);
        int startYear = classCal.get(Calendar.YEAR);
        if (startYear < nextYear || startYear == nextYear && startDayOfYear <= nextDayOfYear) {
            startDate = nextCal.getTime();
            // after compares instants; the picked day is at local midnight, so a start equal to
            // the end's day does not count as after.
            if (startDate.after(endDate)) {
                /* Change end date in this case. */
                onEndDateSelected(dayOfMonth, monthOfYear, year);
            }
            String format = "(%s)";
            String display = String.format(format, rangeFormat.format(startDate));
            ReservationCellInfo start = reservationCells.get(2); // The start date is row 2.
            start.setText(display);
            updateReservationCount();
            reservationAdapter.notifyDataSetChanged();
        }
        else {
            // Show error and reject the update.
            ServiceException e = new ServiceException(
                    getString(R.string.class_signup_date_start_before_class));
            getDialogHelper().showErrorDialog(e);
        }
    }

    /**
     * Shows the dialog that edits the clicked row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions 0 to 3 map to the DIALOG_TYPE constants; any other position gets null and
        // nothing is shown.
        DialogFragment fragment = createDialog(position);
        if (fragment != null) {
            DialogHelper.showDialog(getActivity(), fragment);
        }
    }

    /**
     * The interval and day dialogs are cached in fields. Date pickers are new on each call, seeded
     * from the current date, and set datePickerIndex before returning so dateSelectedListener
     * knows which date to change.
     */
    protected DialogFragment createDialog(int id) {
        switch (id) {
            default:
                return null;
            case DIALOG_TYPE_EVERY: {
                if (everyDialog == null) {
                    int every = R.string.class_signup_make_this_reservation_every;
                    everyDialog = EveryWeekDialog.newInstance(every, everyAmount, everyType, everyListener);
                }
                return everyDialog;
            }
            case DIALOG_TYPE_DAYS_OF_WEEK: {
                if (dayPickerDialog == null) {
                    int title = R.string.class_signup_select_day;
                    DayPickerDialog dialog = DayPickerDialog.newInstance(title, daysOfWeek, selectedDays, dayPickerListener);
                    dayPickerDialog = dialog;
                }
                return dayPickerDialog;
            }
            case DIALOG_TYPE_START_DATE: {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(startDate);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerIndex = DIALOG_TYPE_START_DATE;
                return DatePickerFragment.newInstance(dateSelectedListener, year, month, day);
            }
            case DIALOG_TYPE_END_DATE: {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(endDate);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerIndex = DIALOG_TYPE_END_DATE;
                return DatePickerFragment.newInstance(dateSelectedListener, year, month, day);
            }
        }
    }

    /**
     * Dereferences schedule directly, so it needs the schedule loaded first; the id sent is the
     * schedule's class description id.
     */
    private void onBookClicked(View view) {
        bookClass(schedule.getClassDescription().getId());
    }

    /**
     * Does nothing until a schedule is loaded. It recomputes the booking dates from the current
     * choices and writes their number into row 4; callers that need the row redrawn call
     * notifyDataSetChanged.
     */
    private void updateReservationCount() {
        if (schedule != null) {
            List<Date> classes = ClassPresenter.getReservationDates(daysOfWeek, everyAmount, selectedDays, everyType, schedule, startDate, endDate);
            ReservationCellInfo cell = reservationCells.get(4); // The class quantity is row 4.
            cell.setText("" + classes.size());
        }
    }

    /**
     * The keys must equal the request keys passed to actionToBookInfoDialog in onProfileRequired
     * and onSignupRequired.
     */
    private void registerResultListeners() {
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.profile", this, this::onProfileUpdateResult);
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.billing.info", this, this::onBillingUpdateResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is reattached before anything asks it whether it is busy.
        presenter.onResume();
        presenter.setListener(this);
        updateReservationCount();
        // Checked in order: a running request only restores the progress dialog, a returned
        // profile edit retries booking, and only otherwise is a pending schedule load started.
        if (presenter.isBusy()) {
            // Show progress dialog.
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
        }
        else if (profileEdited) {
            // The profile was updated, so try booking again.
            profileEdited = false;
            // Goes through onBookClicked, so it repeats the full booking with the current choices.
            bookButton.performClick();
        }
        else if (shouldBook) {
            startBooking();
        }
    }

    /**
     * The progress dialog shown here is dismissed by onScheduleLoaded or by an error callback.
     */
    protected void startBooking() {
        getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
        presenter.loadSchedule(classInfo);
    }

    /**
     * Counts the dates the same way as updateReservationCount, then passes them with the range,
     * class id and schedule id to the presenter; onClassesAdded or an error callback dismisses the
     * progress dialog.
     */
    protected void bookClass(Integer id) {
        getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
        List<Date> classes = ClassPresenter.getReservationDates(daysOfWeek, everyAmount, selectedDays, everyType, schedule, startDate, endDate);
        presenter.loadClasses(getFMAApplication().getCredentialsManager(), classes, startDate, endDate, id, schedule.getId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress dialog is dismissed on every pause; onResume shows it again if the
        // presenter is still busy.
        getDialogHelper().dismissProgressDialog();
        presenter.onDestroy();
    }

    /**
     * Saves the state between orientation changes.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // startDate and endDate are dereferenced here, so they must have been set in onCreate. A
        // null schedule is saved as null, which makes the restored fragment load it again.
        super.onSaveInstanceState(outState);
        outState.putLong(SAVED_START_DATE, startDate.getTime());
        outState.putLong(SAVED_END_DATE, endDate.getTime());
        outState.putInt(SAVED_DATE_PICKER_INDEX, datePickerIndex);
        outState.putString(SAVED_EVERY_AMOUNT_VALUE, everyAmount);
        outState.putString(SAVED_EVERY_TYPE_VALUE, everyType);
        outState.putStringArray(SAVED_DAYS_OF_WEEK, daysOfWeek);
        outState.putBooleanArray(SAVED_SELECTED_DAYS_OF_WEEK, selectedDays);
        outState.putParcelable(SAVED_CLASS_SCHEDULE, schedule);
    }

    @Override
    public void onProfileRequired() {
        // Shows an info dialog whose answer returns under the profile request key to
        // onProfileUpdateResult.
        getDialogHelper().dismissProgressDialog();
        NavDirections directions = ScheduleClassSignupFragmentDirections.Companion
                .actionToBookInfoDialog(getString(R.string.profile_missing_required_fields_title),
                        getString(R.string.profile_missing_required_fields),
                        getString(R.string.profile_missing_required_fields_button),
                        getString(R.string.not_now),
                        "book.info.dialog.update.profile");
        FragmentKt.findNavController(this).navigate(directions);
    }

    @Override
    public void onSignupRequired() {
        // Same as onProfileRequired, but for billing info; the answer goes to
        // onBillingUpdateResult.
        getDialogHelper().dismissProgressDialog();
        NavDirections directions = ScheduleClassSignupFragmentDirections.Companion
                .actionToBookInfoDialog(getString(R.string.profile_missing_billing_info_title),
                        getString(R.string.profile_missing_billing_info),
                        getString(R.string.profile_missing_billing_info_button),
                        getString(R.string.not_now),
                        "book.info.dialog.update.billing.info");
        FragmentKt.findNavController(this).navigate(directions);
    }

    @Override
    public void onBookError(Exception e) {
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showGenericError();
    }

    @Override
    public void onVisitError(Exception exception) {
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showGenericError();
    }

    @Override
    public void onError(Exception exception) {
        // Network errors get the generic message; other exceptions get a dialog built from the
        // exception itself.
        if (exception instanceof VolleyError) {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showGenericError();
        }
        else {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showErrorDialog(exception);
        }
    }

    @Override
    public void onCheckoutReady() {
        // Goes on to submit once the presenter reports checkout is ready.
        presenter.submitBooking();
    }

    @Override
    public void onLoadError(Exception exception) {
    }

    /**
     * Takes the day choices from the schedule map's keys, in the order the key set iterates, and
     * selects each key equal to the class start's abbreviated day name ("%ta") ignoring case. So
     * "Wed" matches a key "WED" but not "Wednesday".
     */
    @Override
    public void onScheduleLoaded(ClassSchedule schedule) {
        this.schedule = schedule;

        daysOfWeek = new String[0];
        selectedDays = new boolean[daysOfWeek.length];

        Set<String> daysSet = schedule.getDaysOfWeekString().keySet();
        daysOfWeek = new String[daysSet.size()];
        selectedDays = new boolean[daysOfWeek.length];
        daysOfWeek = daysSet.toArray(daysOfWeek);

        // Select the day of the class by default.
        for (int i = 0; i < daysOfWeek.length; ++i) {
            String compare = String.format("%ta", classInfo.getStartDate());
            if (compare.equalsIgnoreCase(daysOfWeek[i])) {
                selectedDays[i] = true;
            }
        }

        // Stops later resumes from loading the schedule again.
        shouldBook = false;
        updateReservationCount();
        getDialogHelper().dismissProgressDialog();
    }

    @Override
    public void onClassStatusUpdated(ClassTypeObject[] classes) {
    }

    @Override
    public void onSignupSuccess(long id) {

    }

    @Override
    public void onFavoriteError(Exception e) {

    }

    @Override
    public void onClassBooked() {

    }

    @Override
    public void onVisitUpdated(Visit visit) {
    }

    @Override
    public void onWaitlistSuccess(long bookingId) {

    }

    @Override
    public void onFavoriteUpdated(boolean checked) {

    }

    /**
     * Dismisses progress and collects analytics properties. On success it sorts the returned
     * classes by date and builds a visit for the earliest one. It may add a calendar event,
     * updates classInfo locally and triggers geofence registration. On failure it records the
     * merged error messages. Either way it shows the booking summary with the returned classes and
     * sends the analytics event.
     */
    @Override
    public void onClassesAdded(Integer[] classIds, boolean isWaitlist, AddClientsToClassesResponse response) {
        getDialogHelper().dismissProgressDialog();

        Map<String,String> classPropertiesMap = new HashMap<>();
        classPropertiesMap.put("clientID", String.valueOf(UserSession.getUser().getId()));
        classPropertiesMap.put("classIDs", TextUtils.join(",", classIds));
        classPropertiesMap.put("isWaitList", String.valueOf(false));
        classPropertiesMap.put("API response Status",response.getStatus());

        // A new list, so sorting does not reorder the response's own list; on success it must hold
        // at least one class for get(0).
        ArrayList<ClassData> classes = new ArrayList<>(response.getClasses());
        if (response.isSuccess()) {
            // earliest class first
            Collections.sort(classes, GetClassesResponse.getClassDataComparatorByDate());

            ClassData signedUpClass = classes.get(0);

            Visit[] visits;
            Visit visit = new Visit();

            visit.setId(signedUpClass.getId().intValue());
            visit.setClassName(signedUpClass.getClassDescription().getName());
            visit.setStartTimeString(DateFormatsKt.formatTime(signedUpClass.getStartDateTime()));
            visit.setEndTimeString(DateFormatsKt.formatDate(signedUpClass.getEndDateTime()));

            if (dataManager.isReviewNotificationEnabled()) {
                // The event subtitle is the current site's studio name, or the app name when no
                // site is set.
                String subtitle = (getFMAApplication().getCurrentSite() != null ? getFMAApplication().getCurrentSite().getStudio() : getString(R.string.app_name));
                CalendarEvents.addEvent(getContext(), signedUpClass.getId(), dataManager.getMasterLocationId(), subtitle, signedUpClass.getEndDateTime());
            }

            // update the booked class with the new visit and status
            visits = new Visit[] {visit};
            // classInfo later goes into the share intent built in shareBookedClass.
            this.classInfo.setVisits(visits);
            this.classInfo.getStatus().setId(2);
            // The registered count goes up only for classes with a positive capacity.
            if(this.classInfo.getCapacity() > 0) {
                this.classInfo.setNumberRegistered(this.classInfo.getNumberRegistered()+1);
            }

            FragmentActivity activity = getActivity();
            // Geofences are registered by broadcast only when the activity exists and location
            // permission is held.
            if ((activity != null) && CalendarPermissions.PermissionChecker.hasLocationPermission(activity)) {
                Intent magicIntent = new Intent(getContext(), GeofenceRegistrationReceiver.class);
                magicIntent.setAction(GeofenceRegistrationReceiver.ACTION_REGISTER_GEOFENCES);
                getActivity().sendBroadcast(magicIntent);
            }
        }
        else {
            classPropertiesMap.put("ErrorMessage", response.getMergedErrorMessages());
        }

        // The button callback gets the same list shown in the dialog; dismissing the dialog leads
        // to the share intent.
        DialogFragment summaryDialog = BookingSummaryDialog.newInstance(
                R.string.booking_summary,
                classes,
                (DialogInterface dialog, int which) -> onSummaryAction(classes, dialog, which),
                (DialogInterface di) -> onSummaryDismissed(di)
        );
        DialogHelper.showDialog(getActivity(), summaryDialog);
        Analytics.getInstance().trackEvent("AddClientsToClasses",classPropertiesMap);
    }

    /**
     * Handles a button of the booking summary dialog.
     *
     * @param list The classes shown in the booking summary.
     * @param dialog The dialog the action came from.
     * @param which Which button was pressed.
     */
    private void onSummaryAction(final ArrayList<ClassData> list, final DialogInterface dialog, int which) {
        // The positive button sends only classes without merged messages to the calendar; any
        // other button pops this screen off the back stack.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ArrayList<ClassData> filtered = new ArrayList<>();
            for (ClassData data : list) {
                // A null or empty message list counts as no messages.
                if (data.getMergedMessages() == null || data.getMergedMessages().size() == 0) {
                    filtered.add(data);
                }
            }

            addToCalendar(filtered);
        }
        else {
            FragmentKt.findNavController(this).popBackStack();
        }
    }

    private void onSummaryDismissed(@NonNull DialogInterface dialog) {
        shareBookedClass();
    }

    /**
     * Without calendar permission it stores the classes in the fragment arguments, asks for
     * permission (first with a rationale if the system advises one) and returns.
     * onRequestPermissionsResult then calls back in with the stored list. With permission it turns
     * each class into an event builder and hands them to CalendarUtils, which then calls
     * navigateBack.
     */
    private void addToCalendar(final ArrayList<ClassData> classes) {
        FragmentActivity activity = getActivity();
        if (activity != null && !CalendarPermissions.PermissionChecker.hasCalendarPermission(activity)) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
                setArguments(args);
            }
            // store the information in order to request the permissions
            args.putParcelableArrayList("CalendarHelper.SAVED_PERMISSION_OBJECT", classes);
            if (shouldShowRequestPermissionRationale(CalendarPermissions.PermissionChecker.getWriteCalendarPermission())) {
                String title = getString(R.string.permissions_request_title);
                String body = getString(R.string.permissions_request_calendar, getString(R.string.app_name));
                getDialogHelper().showPermissionRationale(title, body, FontAwesomeIcons.fa_calendar, R.color.primaryAction, this::requestCalendarPermission);
            }
            else {
                requestPermissions(CalendarPermissions.PermissionChecker.getCalendarPermissions(), REQUEST_PERMISSIONS_CALENDAR);
            }
            return;
        }

        ArrayList builders = new ArrayList<>();
        for (int i = 0; i < classes.size(); i++) {
            builders.add(CalendarEventFactory.fromClassData(classes.get(i)));
        }
        CalendarUtils.addEvents(builders, activity, this::navigateBack);
    }

    private void requestCalendarPermission(@NonNull DialogInterface dialog) {
        requestPermissions(CalendarPermissions.PermissionChecker.getCalendarPermissions(), REQUEST_PERMISSIONS_CALENDAR);
    }

    /**
     * Only the first grant result is checked. A grant retries addToCalendar with the stored
     * classes; a denial asks again only when a rationale is advised and otherwise does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CALENDAR: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Bundle args = getArguments();
                    if (args != null) {
                        ArrayList<ClassData> info = args.getParcelableArrayList("CalendarHelper.SAVED_PERMISSION_OBJECT");
                        addToCalendar(info);
                    }
                }
                else {
                    if (shouldShowRequestPermissionRationale(CalendarPermissions.PermissionChecker.getWriteCalendarPermission())) {
                        String title = getString(R.string.permissions_request_title);
                        String body = getString(R.string.permissions_request_calendar, getString(R.string.app_name));
                        getDialogHelper().showPermissionRationale(title, body, FontAwesomeIcons.fa_calendar, R.color.primaryAction, this::requestCalendarPermissionAgain);
                    }
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private void requestCalendarPermissionAgain(@NonNull DialogInterface dialog) {
        requestPermissions(CalendarPermissions.PermissionChecker.getCalendarPermissions(), REQUEST_PERMISSIONS_CALENDAR);
    }

    private void navigateBack(@NonNull DialogInterface dialog, int which) {
        FragmentKt.findNavController(this).popBackStack();
    }

    /**
     * Runs when the summary dialog is dismissed, whichever button was used, and starts the share
     * intent built from classInfo.
     */
    private void shareBookedClass() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = BookingInfoIntents.createIntent(activity, dataManager, classInfo);
            activity.startActivity(intent);
        }
    }

    /**
     * Only RESULT_OK sets the flag; onResume consumes it and retries booking.
     */
    private void onProfileEdited(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            profileEdited = true;
        }
    }

    /**
     * An action value of 3 opens the profile editor through editProfileLauncher; any other value,
     * including the 0 that getInt returns for a missing key, does nothing.
     */
    private void onProfileUpdateResult(@NonNull String requestKey, @NonNull Bundle data) {
        int result = data.getInt("book.info.dialog.result.action");
        if (result == 3) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, EditProfileActivity.class);
                editProfileLauncher.launch(intent);
            }
        }
    }

    /**
     * An action value of 3 navigates to billing info; other values do nothing.
     */
    private void onBillingUpdateResult(@NonNull String requestKey, @NonNull Bundle data) {
        int result = data.getInt("book.info.dialog.result.action");
        if (result == 3) {
            NavDirections directions = ScheduleClassSignupFragmentDirections.Companion.actionToBillingInfo();
            FragmentKt.findNavController(this).navigate(directions);
        }
    }
}
