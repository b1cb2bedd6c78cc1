/*
 * Shows one scheduled workshop or class, lets the user book it or add it to the device calendar,
 * and reacts to the outcome of the booking. Booking goes through enrollInClass to the
 * AddClientsToEnrollmentTask presenter, which answers through onEnrolled, onError,
 * onProfileRequired or onSignupRequired. The creditCardUpdated flag is shared by these paths: an
 * auto-sign-up argument, a profile edit or a card-update result sets it, onResume then retries
 * enrollment, and every booking callback clears it again. Calendar and location permission
 * requests use codes 273 and 171, and the schedule is kept in the arguments while the system
 * permission dialog is open. The presenter is created in onCreate, so onResume and onPause rely on
 * onCreate having run.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.booking.AddClientsToEnrollmentTask;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.feature.authentication.AuthenticationActivity;
import com.weldaza.fma.feature.authentication.AuthenticationArgs;
import com.weldaza.fma.feature.profile.EditProfileActivity;
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver;
import com.weldaza.fma.model.AddClientsToEnrollmentsResponse;
import com.weldaza.fma.model.ClassDescription;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.Location;
import com.weldaza.fma.util.ActivityIntents;
import com.weldaza.fma.util.Analytics;
import com.weldaza.fma.util.BookingInfoIntents;
import com.weldaza.fma.util.CalendarPermissions;
import com.weldaza.fma.util.CalendarUtils;
import com.weldaza.fma.util.DialogFactory;
import com.weldaza.fma.util.DialogHelper;
import com.weldaza.fma.util.StringUtils;
import com.weldaza.fma.views.POSCheckoutActivity;
import com.weldaza.fma.views.fragments.helpers.BookingViewHelper;
import com.weldaza.willowlondon.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import app.session.UserSession;
import ui.dialogs.IconAlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class ScheduleEnrollmentDetail extends BaseFragment implements AddClientsToEnrollmentTask.EnrollmentListener, Toolbar.OnMenuItemClickListener {
    /**
     * The launchers are registered as field initializers so they exist before the fragment is
     * started, which the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLoginResult);
    private final ActivityResultLauncher<Intent> buyServicesLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBuyServicesResult);
    /**
     * When true and the presenter is idle, onResume calls enrollInClass again. While true, a
     * no-payment-options failure shows an error instead of opening the purchase flow again.
     */
    private boolean creditCardUpdated = false;
    private final ActivityResultLauncher<Intent> editProfileLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditProfileResult);

    private AppPreferences session;
    private AddClientsToEnrollmentTask presenter;
    private BookingViewHelper classDetailBinder;
    private TextView classDetailView;
    private Button classButton;

    private ClassSchedule schedule;

    /**
     * Enables or disables the detail binder, the text and the action button together.
     * bindClassDetails passes the schedule's availability here.
     */
    private void setActionsEnabled(boolean enabled) {
        classDetailBinder.setEnabled(enabled);
        classDetailView.setEnabled(enabled);
        classButton.setEnabled(enabled);
    }

    /**
     * Without calendar permission, the schedule to add is saved in the arguments under a fixed key
     * so that onRequestPermissionsResult can read it back and call this method again. The schedule
     * passed in can be the enrollment returned by the server rather than the field. When
     * permission is held, the event is added and the dialog's click handler pops this screen.
     */
    private void checkCalendarPermissionAndAdd(ClassSchedule schedule) {
        FragmentActivity activity = getActivity();
        if (activity != null && !CalendarPermissions.PermissionChecker.hasCalendarPermission(activity)) {
            // We don't have calendar permissions.
            Bundle args = getArguments();
            // getArguments can be null, so an empty bundle is created and attached before the
            // schedule is stored.
            if (args == null) {
                args = new Bundle();
                setArguments(args);
            }
            args.putParcelable("CalendarHelper.SAVED_PERMISSION_OBJECT", schedule);
            if (shouldShowRequestPermissionRationale(CalendarPermissions.PermissionChecker.getWriteCalendarPermission())) {
                String title = getString(R.string.permissions_request_title);
                String message = getString(R.string.permissions_request_calendar,
                        getString(R.string.app_name));
                getDialogHelper().showPermissionRationale(title, message,
                        FontAwesomeIcons.fa_calendar, R.color.primaryAction, this::requestCalendarPermission);
            } else {
                // Code 273 is the one onRequestPermissionsResult matches to resume the calendar
                // flow.
                requestPermissions(CalendarPermissions.PermissionChecker.getCalendarPermissions(), 273);
            }

        } else {
            CalendarUtils.addEvent(getActivity(), schedule, this::popBackStack);
        }
    }

    /**
     * Has the DialogInterface.OnClickListener signature so it can be passed as a method reference.
     * Both arguments are ignored.
     */
    private void popBackStack(DialogInterface dialogInterface, int i) {
        FragmentKt.findNavController(this).popBackStack();
    }

    /**
     * Runs when the rationale dialog is confirmed. It uses the same request code 273 as the direct
     * request, so both paths share one result branch.
     */
    private void requestCalendarPermission(DialogInterface dialogInterface) {
        requestPermissions(CalendarPermissions.PermissionChecker.getCalendarPermissions(), 273);
    }

    /**
     * Uses code 171, which onRequestPermissionsResult maps to geofence registration.
     */
    private void requestLocationPermission(DialogInterface dialogInterface) {
        requestPermissions(new String[]{CalendarPermissions.PermissionChecker.getFineLocationPermission()}, 171);
    }

    /**
     * Handles the success dialog built in onEnrolled. The positive button starts the calendar flow
     * for the enrollment. The neutral button makes sure fine location permission is held and then
     * registers the geofence. Any other button does nothing.
     */
    private void onGeofenceDialogResult(ClassSchedule schedule, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                addToCalendar(schedule);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                FragmentActivity activity = getActivity();
                if (activity != null && !CalendarPermissions.PermissionChecker.hasLocationPermission(activity)) {
                    // We don't have location permissions.
                    if (shouldShowRequestPermissionRationale(CalendarPermissions.PermissionChecker.getFineLocationPermission())) {
                        String title = getString(R.string.permissions_request_title);
                        String message = getString(R.string.permissions_request_location,
                                getString(R.string.app_name));
                        getDialogHelper().showPermissionRationale(title, message,
                                FontAwesomeIcons.fa_location_arrow, R.color.primaryAction, this::requestLocationPermission);
                    } else {
                        requestPermissions(new String[]{CalendarPermissions.PermissionChecker.getFineLocationPermission()}, 171);
                    }

                } else {
                    // Location permission is already held, so the geofence can be registered at
                    // once.
                    registerGeofence();
                }
                break;
        }
    }

    private void onShareRequested(DialogInterface dialogInterface) {
        shareClass();
    }

    /**
     * Only RESULT_OK retries the booking. A cancelled login leaves the screen as it was.
     */
    private void onLoginResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            enrollInClass();
        }
    }

    private void onCheckoutSuccess(DialogInterface dialog) {
        enrollInClass();
    }

    /**
     * Only RESULT_PURCHASED shows the checkout-success dialog. Confirming that dialog calls
     * onCheckoutSuccess, which books again now that a service has been bought.
     */
    private void onBuyServicesResult(ActivityResult result) {
        if (result.getResultCode() == POSCheckoutActivity.RESULT_PURCHASED) {
            DialogFactory.create(
                    getChildFragmentManager(),
                    "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG",
                    this::onCheckoutSuccess
            ).show(getChildFragmentManager(), "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG");
        }
    }

    /**
     * Only sets the flag. The retry happens in onResume, which runs when the fragment returns to
     * the foreground after the profile activity closes.
     */
    private void onEditProfileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            creditCardUpdated = true;
        }
    }

    /**
     * The flag takes the result's boolean directly, so a result without that key sets it to false.
     */
    private void onCreditCardResult(String requestKey, Bundle result) {
        creditCardUpdated = result.getBoolean(
                "profile.update.credit.card.result",
                false
        );
    }

    /**
     * Receives the branded info dialog result raised by onProfileRequired. Only action value 3
     * opens the profile editor; any other value is ignored.
     */
    private void onEditProfileAction(String requestKey, Bundle result) {
        int action = result.getInt("book.info.dialog.result.action");
        if (action == 3) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, EditProfileActivity.class);
                editProfileLauncher.launch(intent);
            }
        }
    }

    /**
     * Receives the billing dialog result raised by onSignupRequired. Action 3 navigates to the
     * credit-card screen, whose answer comes back through onCreditCardResult.
     */
    private void onBillingAction(String requestKey, Bundle result) {
        int action = result.getInt("book.info.dialog.result.action");
        if (action == 3) {
            NavController controller = FragmentKt.findNavController(this);
            controller.navigate(ScheduleEnrollmentDetailDirections.Companion.actionToUpdateCreditCard());
        }
    }

    private void onBookClicked(View view) {
        enrollInClass();
    }

    private void onAddToCalendarClicked(ClassSchedule schedule, View sender) {
        addToCalendar(schedule);
    }

    /**
     * Opens authentication in LOGIN mode. The result comes back through onLoginResult.
     */
    private void launchLogin() {
        Intent intent = new Intent(getContext(), AuthenticationActivity.class);
        AuthenticationArgs authArgs = new AuthenticationArgs(AuthenticationActivity.StartMode.LOGIN);
        intent.putExtras(authArgs.toBundle());
        loginLauncher.launch(intent);
    }

    /**
     * Sends an explicit broadcast to GeofenceRegistrationReceiver with its register action.
     * Nothing is sent while the fragment has no activity.
     */
    private void registerGeofence() {
        Intent intent = new Intent(getContext(), GeofenceRegistrationReceiver.class);
        intent.setAction(GeofenceRegistrationReceiver.ACTION_REGISTER);
        Activity activity = getActivity();
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Listeners are set on the parent fragment manager with this fragment as lifecycle owner, so
     * results are delivered only while it is started. The keys must match the request keys passed
     * in onProfileRequired and onSignupRequired, and the credit-card screen's result key.
     */
    private void registerResultListeners() {
        getParentFragmentManager().setFragmentResultListener(
                "profile.update.credit.card.result",
                this,
                this::onCreditCardResult
        );
        getParentFragmentManager().setFragmentResultListener(
                "book.info.dialog.update.profile",
                this,
                this::onEditProfileAction
        );
        getParentFragmentManager().setFragmentResultListener(
                "book.info.dialog.update.billing.info",
                this,
                this::onBillingAction
        );
    }

    /**
     * Shares the field schedule, not an enrollment from a response.
     */
    private void shareClass() {
        startActivity(BookingInfoIntents.createShareIntent(getActivity(), schedule));
    }

    /**
     * Booking takes precedence over the calendar. If allowWorkshopsSignUp is true the button
     * books. Otherwise, if disableAddToCalendar is false or null, it adds to the calendar.
     * Otherwise the button is hidden. A null Boolean counts as false.
     */
    private void updateActionButton(ClassSchedule schedule) {
        GymSettings gymSettings = AppPreferences.getInstance(this.getActivity()).getLocationInfo().getSettings();
        boolean enableBooking = gymSettings.getAllowWorkshopsSignUp() != null && gymSettings.getAllowWorkshopsSignUp();
        boolean disableAddToCalendar = gymSettings.getDisableAddToCalendar() != null && gymSettings.getDisableAddToCalendar();
        classButton.setEnabled(schedule.isAvailable());
        classButton.setVisibility(View.VISIBLE);
        if (enableBooking) {
            classButton.setText(R.string.enrollment_book_workshop);
            classButton.setOnClickListener(this::onBookClicked);
        } else if (!disableAddToCalendar) {
            classButton.setText(R.string.class_add_to_calendar);
            // The lambda captures the schedule parameter, so a later change to the field does not
            // change what is added.
            classButton.setOnClickListener(sender -> onAddToCalendarClicked(schedule, sender));
        } else {
            classButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the detail text in a fixed order: location, then prerequisites, then a blank line,
     * then the description. Prerequisites are appended only when the location line was already
     * added. For example, a location with a description but no prerequisites gives the location
     * line, an empty line, the bold description title and the description.
     */
    private void bindClassDetails() {
        GymSettings gymSettings = AppPreferences.getInstance(this.getActivity()).getLocationInfo().getSettings();
        classDetailBinder.bind(schedule, gymSettings);
        ClassDescription description = schedule.getClassDescription();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Location location = schedule.getLocation();
        if (location != null) {
            builder.append(Html.fromHtml(getString(R.string.class_location, location.getName())))
                    .append("\n");
        }
        // The builder is only non-empty here if the location line was appended, so prerequisites
        // depend on a location being present.
        if (builder.length() > 0 && description != null && !StringUtils.isEmpty(description.getPrereq())) {
            builder.append("\n");
            builder.append(Html.fromHtml(String.format("<b>%1$s</b>", getString(R.string.prerequisiteNotesTitle))));
            builder.append("\n");
            builder.append(Html.fromHtml(description.getPrereq()));
            builder.append("\n");
        }
        if (builder.length() > 0) {
            builder.append("\n");
        }
        if (description != null && !StringUtils.isEmpty(description.getDescription())) {
            builder.append(Html.fromHtml(String.format("<b>%1$s</b>", getString(R.string.classDescriptionTitle))));
            builder.append("\n");
            builder.append(Html.fromHtml(description.getDescription()));
            // Links in the description HTML become clickable. The movement method is set only when
            // a description is shown.
            classDetailView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The action button and enabled state are refreshed after the text, so they match the
        // schedule that was just bound.
        classDetailView.setText(builder);
        updateActionButton(schedule);
        setActionsEnabled(schedule.isAvailable());
    }

    @Override
    public void onError(Exception exception) {
        creditCardUpdated = false;
        if (exception instanceof VolleyError) {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showNetworkErrorDialog();
        } else {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showErrorDialog(exception);
        }
    }

    @Override
    public void onProfileRequired() {
        creditCardUpdated = false;
        getDialogHelper().dismissProgressDialog();
        NavController controller = FragmentKt.findNavController(this);
        controller.navigate(ScheduleEnrollmentDetailDirections.Companion.actionToBrandedInfoDialog(
                getString(R.string.profile_missing_required_fields_title),
                getString(R.string.profile_missing_required_fields),
                getString(R.string.profile_missing_required_fields_button),
                getString(R.string.not_now),
                "book.info.dialog.update.profile"
        ));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerResultListeners();

        Bundle args = getArguments();
        if (args != null) {
            ScheduleEnrollmentDetailArgs detailArgs = ScheduleEnrollmentDetailArgs.fromBundle(args);
            schedule = detailArgs.getClassSchedule();
            creditCardUpdated = detailArgs.getAutoSignUp();
        }
        if (savedInstanceState != null) {
            // Saved state overrides the argument schedule after recreation.
            schedule = savedInstanceState.getParcelable("ScheduleEnrollmentDetail.SAVED_ENROLLMENT");
        }

        session = getFMAApplication().getCredentialsManager();
        // The presenter is created only once for this fragment instance.
        if (presenter == null) {
            presenter = new AddClientsToEnrollmentTask(this, session, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_enrollment_detail, container, false);

        Toolbar toolbar = view.findViewById(R.id.appToolbar);
        // Get a reference to the NavController
        NavController navController = FragmentKt.findNavController(this);
        // Use AppBarConfiguration to correctly handle UI clicks
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                navController.getGraph()).build();
        NavigationUI.setupWithNavController(
                toolbar,
                navController,
                appBarConfiguration
        );

        classDetailBinder = new BookingViewHelper(view);
        classDetailView = view.findViewById(R.id.class_detail);
        classButton = view.findViewById(R.id.class_button);
        toolbar.inflateMenu(R.menu.menu_enrollment_detail);
        toolbar.setOnMenuItemClickListener(this);
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            shareClass();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        getDialogHelper().dismissProgressDialog();
        presenter.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case 171:
                if (granted) {
                    registerGeofence();
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case 273:
                if (granted) {
                    Bundle args = getArguments();
                    if (args != null) {
                        ClassSchedule schedule = args.getParcelable("CalendarHelper.SAVED_PERMISSION_OBJECT");
                        // Permission is now held, so this call goes straight to adding the event
                        // for the schedule saved before the request.
                        checkCalendarPermissionAndAdd(schedule);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        session = getFMAApplication().getCredentialsManager();
        presenter.onResume();
        presenter.setListener(this);
        bindClassDetails();

        if (presenter.isBusy()) {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
        } else if (creditCardUpdated) {
            enrollInClass();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("ScheduleEnrollmentDetail.SAVED_ENROLLMENT", schedule);
        super.onSaveInstanceState(outState);
    }

    protected void addToCalendar(ClassSchedule schedule) {
        checkCalendarPermissionAndAdd(schedule);
    }

    @Override
    public void onEnrolled(ClassSchedule schedule, AddClientsToEnrollmentsResponse response) {
        getDialogHelper().dismissProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("clientID", String.valueOf(UserSession.getUser().getId()));
        params.put("classScheduleID", String.valueOf(schedule.getId()));
        params.put("API response Status", response.getStatus());

        if (response.isSuccess()) {
            // A successful response is expected to contain at least one enrollment; the first one
            // is used for the message and the reminder.
            ClassSchedule enrollment = response.getEnrollments().get(0);
            String message = getString(R.string.enrollment_booked_success,
                    enrollment.getClassDescription().getName());
            String addReminder = getString(R.string.booking_add_reminder);
            SparseArray<CharSequence> buttons = DialogHelper.createButtons(getString(R.string.close),
                    addReminder, null);
            // The dialog listener works on the enrollment from the response, so reminders use the
            // server's copy of the schedule.
            DialogInterface.OnClickListener listener = (dialog, which) -> onGeofenceDialogResult(enrollment, dialog, which);

            IconAlertDialogBuilder.ShareListener shareListener = this::onShareRequested;

            getDialogHelper().showShareDialog(message, buttons, listener, shareListener);
        } else {
            // get message info to show
            int errorMessage = response.getHumanizedMessageResource();
            // When no payment option exists, the purchase flow opens only if the location enables
            // the buy-services tab and the card was not just updated. Missing location info or
            // settings count as disabled.
            if (errorMessage == R.string.class_error_no_payment_options) {
                GymSettings settings = AppPreferences.getInstance(
                        Application.requireInstance()
                ).getLocationInfo() != null ? AppPreferences.getInstance(
                        Application.requireInstance()
                ).getLocationInfo().getSettings() : null;
                boolean enableBuyServicesTab = settings != null && settings.getEnableBuyServicesTab();
                if (enableBuyServicesTab && !creditCardUpdated) {
                    Bundle args = new Bundle();
                    args.putParcelable("BuyServicesFragment.ARG_ENROLLMENT", schedule);
                    args.putBoolean("useSoapVersion", true);
                    Intent intent = ActivityIntents.createBuyIntent(getContext(), args);
                    buyServicesLauncher.launch(intent);
                } else {
                    String message = Application.requireInstance().getString(R.string.class_error_no_payment_options);
                    ServiceException ex = new ServiceException(message);
                    getDialogHelper().showErrorDialog(ex);
                }
            } else if (errorMessage != R.string.empty_message) {
                ServiceException ex = new ServiceException(getString(errorMessage));
                getDialogHelper().showErrorDialog(ex);
            } else {
                ServiceException ex = new ServiceException(getString(R.string.class_signup_error_message,
                        response.getMergedErrorMessages()));
                getDialogHelper().showErrorDialog(ex);
            }

            // The error text is added to the analytics only for failed bookings.
            params.put("ErrorMessage", response.getMergedErrorMessages());
        }

        creditCardUpdated = false;
        Analytics.getInstance().trackEvent("AddClientsToEnrollments", params);
    }

    /**
     * An offline session goes to login first, and a successful login calls this method again.
     * Otherwise the progress dialog stays up until one of the listener callbacks dismisses it.
     */
    protected void enrollInClass() {
        if (session.isOffline()) {
            launchLogin();
        } else {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
            presenter.enroll(schedule);
        }
    }

    @Override
    public void onSignupRequired() {
        creditCardUpdated = false;
        getDialogHelper().dismissProgressDialog();
        // @formatter:off
        NavController controller = FragmentKt.findNavController(this);
        controller.navigate(ScheduleEnrollmentDetailDirections.Companion.actionToBrandedInfoDialog(
                getString(R.string.profile_missing_billing_info_title),
                getString(R.string.profile_missing_billing_info),
                getString(R.string.profile_missing_billing_info_button),
                getString(R.string.not_now),
                "book.info.dialog.update.billing.info"
        ));
        // @formatter:on
    }
}
