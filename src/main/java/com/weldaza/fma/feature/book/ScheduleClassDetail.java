/*
 * Shows one scheduled class and drives booking, waitlist, cancel, self check-in, calendar,
 * reminder and share actions for it. onCreate builds a placeholder class from the navigation
 * arguments, and onResume renders it and asks the presenter to refresh the booking status. Results
 * come back through the ClassView and VisitCancelListener callbacks, which merge the data into
 * classObject and rebuild the screen. updateActionButtons turns the status id into one primary
 * button, an optional secondary button or a message, and each click handler calls the presenter.
 * The resumeBooking and awaitingSignIn flags carry an interrupted booking across sign-in, checkout
 * and profile screens, so the button tap can be replayed once fresh data arrives.
 */
package com.weldaza.fma.feature.book;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.weldaza.fma.ui.browser.BrandedTabsUtil;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymInfo;
import com.weldaza.fma.core.data.remote.model.GymLiveEdit;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.core.data.remote.model.Room;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.feature.authentication.AuthenticationActivity;
import com.weldaza.fma.feature.authentication.AuthenticationArgs;
import com.weldaza.fma.feature.book.mapping2.FitmetrixMappers;
import com.weldaza.fma.feature.book.mapping.EnrollmentMapper;
import com.weldaza.fma.feature.profile.EditProfileActivity;
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver;
import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.booking.ClassPresenter;
import com.weldaza.fma.booking.VisitCancelPresenter;
import com.weldaza.fma.context.ThemeUtilsKt;
import com.weldaza.fma.util.ActivityIntents;
import com.weldaza.fma.util.Analytics;
import com.weldaza.fma.util.BookingInfoIntents;
import com.weldaza.fma.util.ButtonTint;
import com.weldaza.fma.util.CalendarEvents;
import com.weldaza.fma.util.CalendarPermissions;
import com.weldaza.fma.util.CalendarUtils;
import com.weldaza.fma.util.DialogFactory;
import com.weldaza.fma.util.DialogHelper;
import com.weldaza.fma.util.StringUtils;
import com.weldaza.fma.util.TextColors;
import com.weldaza.fma.views.fragments.BaseFragment;
import com.weldaza.fma.views.fragments.helpers.BookingViewHelper;
import com.weldaza.willowlondon.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.galrelor.domain.ClassTypeObject;
import com.galrelor.domain.FavoriteClass;
import com.galrelor.domain.Location;
import com.galrelor.domain.Staff;
import com.galrelor.domain.Status;
import com.galrelor.domain.Visit;
import com.galrelor.domain.VisitCancelStatus;
import com.galrelor.domain.apiModels.VisitCancelModel;

import app.session.UserSession;

import timber.log.Timber;
import ui.dialogs.IconAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleClassDetail extends BaseFragment implements ClassPresenter.ClassView, IconAlertDialogBuilder.ShareListener, VisitCancelPresenter.VisitCancelListener, Toolbar.OnMenuItemClickListener {
    /**
     * Created in onViewCreated. It binds the class and visit panels and is enabled or disabled
     * together with the buttons.
     */
    private BookingViewHelper detailViewHelper;
    /**
     * Created only once, in onCreate. onPause calls its onDestroy and onResume calls resume and
     * setView again, so callbacks come to this fragment only while it is resumed.
     */
    private ClassPresenter classPresenter;
    /**
     * Starts as a placeholder built in onCreate and is replaced by the saved copy in
     * onViewCreated. Later loads merge into it through updateClassObject, so the same instance
     * stays referenced by the lambdas.
     */
    private ClassTypeObject classObject;

    /**
     * Stays null until onVisitCancelStatus runs. While it is null, every bind of a cancel-type
     * state asks the presenter for it again. A CANCELLABLE_LATE value turns a status-16 cancel
     * into a late cancel.
     */
    private VisitCancelStatus visitCancelStatus;

    /**
     * Assigned in onResume from the application's credentials manager. Methods that read it depend
     * on onResume having run first.
     */
    private AppPreferences session;

    private TextView classDetailText;
    private Button classButton;
    private Button bookMultipleButton;
    private TextView bookingMessage;
    /**
     * Read from the isEnrollment argument. It decides whether the workshop or the mobile sign-up
     * setting gates booking, whether checkout gets an enrollment mapping, and whether the
     * book-multiple button can appear.
     */
    private boolean isPosClass;

    /**
     * Set when sign-in, checkout, profile edit or a credit card update finishes. onClassesLoaded
     * consumes it by clearing it and replaying a tap on classButton against the freshly bound
     * listener.
     */
    private boolean resumeBooking = false;

    /**
     * True while a sign-in is pending or was requested through the arguments. While true,
     * refreshBookingStatus loads data even when mobile sign-up is disabled.
     */
    private boolean awaitingSignIn;

    private Toolbar toolbar;

    /**
     * The three launchers are field initializers, so they register while the fragment is
     * constructed. The Activity Result API requires registration before the fragment is started.
     */
    private ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onSignInResult);

    /**
     * Only result code 555 from checkout shows the success dialog. Any other result is ignored.
     */
    private ActivityResultLauncher<Intent> checkoutLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onCheckoutResult);


    /**
     * Launched from onProfileUpdateResult. A RESULT_OK sets resumeBooking so the booking picks up
     * after the edit.
     */
    private ActivityResultLauncher<Intent> profileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onProfileEditResult);

    /**
     * Receives the result of the booking-info dialog opened by onMissingBillingInfo, because both
     * use the "book.info.dialog.update.billing.info" request key. Only action value 3 leads on to
     * the billing update screen; any other value leaves the user here.
     */
    private void onBillingInfoResult(String requestKey, Bundle result) {
        int action = result.getInt("book.info.dialog.result.action");
        if (action == 3) {
            NavController navController = FragmentKt.findNavController(this);
            NavDirections paymentDirections = ScheduleClassDetailFragmentDirections.factory.actionUpdateBillingInfo();
            navController.navigate(paymentDirections);
        }
    }

    private void onCancelWaitlistClick(View v) {
        showRemoveWaitlistWarning();
    }

    /**
     * Passes the current class with finishActivityOnSuccess set, so a successful add pops this
     * screen once the calendar dialog closes.
     */
    private void onAddToCalendarClick(View v) {
        addObjectToCalendar(classObject);
    }

    private void onSignUpObjectClick(ClassTypeObject objectToAdd, View v) {
        startBooking(objectToAdd);
    }

    /**
     * Used only by the live-edit sign-up button. A signed-out user is sent to sign in first.
     * Otherwise the presenter refresh starts, with a progress dialog shown while it runs.
     */
    private void onSignUpClick(View v) {
        if (!UserSession.isLoggedIn()) {
            awaitingSignIn = true;
            launchSignIn();
        } else {
            getDialogHelper().showProgress(R.string.progress_dialog_processing_message);
            classPresenter.refresh();
        }
    }

    private void onBookMultipleClick(View v) {
        onAddToScheduleClick();
    }

    /**
     * Adds the listed classes as calendar events, but only once calendar permission is held.
     * Without permission it asks for it and returns; onRequestPermissionsResult picks the list
     * back up under request code 273.
     */
    private void addToCalendar(ArrayList<ClassTypeObject> objectToCalendar, boolean finishActivityOnSuccess) {
        FragmentActivity activity = getActivity();
        if (activity != null && !CalendarPermissions.Companion.hasCalendarPermission(activity)) {
            Bundle bundle = getArguments();
            // The list is stashed in the arguments bundle, so one is created if the fragment has
            // none. Without this, the permission callback would have nothing to add.
            if (bundle == null) {
                bundle = new Bundle();
                setArguments(bundle);
            }
            bundle.putParcelableArrayList("CalendarHelper.SAVED_PERMISSION_OBJECT", objectToCalendar);

            CalendarPermissions.PermissionChecker helper = CalendarPermissions.Companion;
            // When the system says a rationale is due, an explanation dialog comes first. Its
            // action requests the permission through requestCalendarPermissionFromDialog.
            boolean showRationale = shouldShowRequestPermissionRationale(helper.getWriteCalendarPermission());
            if (showRationale) {
                String title = getString(R.string.permissions_request_title);
                String message = getString(R.string.permissions_request_calendar, getString(R.string.app_name));
                getDialogHelper().showPermissionRationale(title, message, FontAwesomeIcons.fa_calendar, R.color.primaryAction, this::requestCalendarPermissionFromDialog);
            } else {
                // Request code 273 must match the calendar case in onRequestPermissionsResult.
                requestPermissions(helper.getCalendarPermissions(), 273);
            }

            return;
        }
        // The dialog callback pops the back stack only when finishActivityOnSuccess is true.
        CalendarUtils.addEvents(getActivity(), objectToCalendar, (dialog, which) -> onEnrollmentDialogResult(finishActivityOnSuccess, dialog, which));
    }

    private void onBookClick(ClassTypeObject classTypeObject, View v) {
        startBooking(classTypeObject);
    }

    /**
     * Derives the state that updateActionButtons switches on. It returns 11 when the applicable
     * sign-up setting is off or null: workshops for POS classes, mobile sign-up otherwise. It
     * returns 13 for status 4 when the client is on the waitlist. In every other case it returns
     * the raw status id. Example: a POS class with allowWorkshopsSignUp null gives 11 whatever its
     * status; a non-POS class with status 4 that is on the waitlist gives 13.
     */
    private int computeBookingState(ClassTypeObject classTypeObject, GymSettings settings) {
        boolean isMobileSignupAllowed = settings != null &&
                settings.getAllowMobileSignUp() != null && settings.getAllowMobileSignUp();
        boolean isWorkshopSignUpAllowed = settings != null &&
                settings.getAllowWorkshopsSignUp() != null && settings.getAllowWorkshopsSignUp();
        if ((isPosClass && !isWorkshopSignUpAllowed)
                || (!isPosClass && !isMobileSignupAllowed)) {
            return 11;
        } else if (classTypeObject.getStatus().getId() == 4 && classTypeObject.onTheWaitlist()) {
            return 13; // on the waitlist outside the booking window: show as cancel waitlist button
        } else {
            return classTypeObject.getStatus().getId();
        }
    }

    private void onWaitlistClick(ClassTypeObject classTypeObject, View v) {
        startBooking(classTypeObject);
    }

    /**
     * Does nothing when the class has no visits. Status 12 shows an error, with the location phone
     * number prepended when one is set. Any other status shows a cancel warning for the first
     * visit. It is a late cancel when the status is 16 and visitCancelStatus is CANCELLABLE_LATE,
     * or when the bound bookingState is 14. Example: status 16 with a different cancel status
     * gives the regular warning.
     */
    private void onCancelClick(ClassTypeObject classTypeObject, int bookingState, View v) {
        if (classTypeObject.getVisits().length > 0) {
            // Here we handle three different types of cancel cases (could not actually cancel vs late cancel vs regular cancel)
            int state = classTypeObject.getStatus().getId();
            // The status is read again at click time, while bookingState is the value captured
            // when the button was bound.
            if (state == 12) {
                String contactNumber = session.getLocationInfo().getContactInfo().getPhoneNumber();
                String validCancelMsg;
                if (contactNumber != null && !contactNumber.isEmpty()) {
                    validCancelMsg = getString(R.string.class_cancel_not_allowed_call_us, contactNumber) + "\n";
                } else {
                    validCancelMsg = "";
                }
                validCancelMsg += getString(R.string.class_cancel_not_allowed);
                ServiceException exception = new ServiceException(validCancelMsg);
                getDialogHelper().showError(exception);
            } else {
                long visitId = classTypeObject.getVisits()[0].getSiteVisitId();
                // Show a specific message letting the user know that this class is considered a late cancel
                boolean isLateCancel = false;
                if (classTypeObject.getStatus().getId() == 16) {
                    if (visitCancelStatus != null && visitCancelStatus == VisitCancelStatus.CANCELLABLE_LATE) {
                        isLateCancel = true;
                    }
                } else if (bookingState == 14) {
                    isLateCancel = true;
                }
                showCancelWarning(visitId, isLateCancel);
            }
        }
    }

    private void onCheckInClick(View v) {
        processCheckIn();
    }

    /**
     * Enables or disables every interactive view at once, so refreshClassDetails can lock the
     * whole screen for cancelled or full classes.
     */
    private void setButtonsEnabled(boolean enable) {
        detailViewHelper.setEnabled(enable);
        classDetailText.setEnabled(enable);
        classButton.setEnabled(enable);
        bookMultipleButton.setEnabled(enable);
    }

    /**
     * Opens the authentication screen in LOGIN mode. onSignInResult handles the outcome.
     */
    private void launchSignIn() {
        Intent intent = new Intent(getContext(), AuthenticationActivity.class);
        Bundle args = new AuthenticationArgs(AuthenticationActivity.StartMode.LOGIN).toBundle();
        intent.putExtras(args);
        signInLauncher.launch(intent);
    }

    /**
     * The parameter shadows the field of the same name. A POS class is converted with
     * EnrollmentMapper before being put in the extras, and a null class produces a buy intent
     * without the class extra. The outcome arrives in onCheckoutResult.
     */
    private void launchCheckout(ClassTypeObject classObject) {
        Bundle extras = new Bundle();

        if (classObject != null) {
            Parcelable enrollmentObject;
            if (isPosClass) {
                enrollmentObject = EnrollmentMapper.asEnrollment(classObject);
            } else {
                enrollmentObject = classObject;
            }
            extras.putParcelable("POSServicesFragment.ARG_CLASS", enrollmentObject);
        }


        Intent intent = ActivityIntents.createBuyIntent(getContext(), extras);
        checkoutLauncher.launch(intent);
    }

    /**
     * Runs as the action of the calendar rationale dialog. It uses the same request code 273 as
     * the direct request in addToCalendar.
     */
    private void requestCalendarPermissionFromDialog(DialogInterface dialogInterface) {
        CalendarPermissions.PermissionChecker helper = CalendarPermissions.Companion;
        requestPermissions(helper.getCalendarPermissions(), 273);
    }

    /**
     * Sends every visit of the current class to the presenter. onVisitUpdated later replaces the
     * visits with the single visit it receives.
     */
    private void processCheckIn() {
        getDialogHelper().showProgress(R.string.progress_dialog_processing_message);
        classPresenter.updateVisits(classObject.getVisits());
    }

    /**
     * The dialog and button arguments are ignored. Only the flag given by the caller decides
     * whether this screen is popped.
     */
    private void onEnrollmentDialogResult(boolean finishActivityOnSuccess, DialogInterface dialog, int which) {
        if (finishActivityOnSuccess) {
            FragmentKt.findNavController(this).popBackStack();
        }
    }

    /**
     * Action of the location rationale dialog. Request code 171 is matched in
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission(DialogInterface dialogInterface) {
        requestPermissions(new String[]{CalendarPermissions.Companion.getFineLocationPermission()}, 171);
    }

    /**
     * Sends an explicit broadcast to GeofenceRegistrationReceiver with its register action.
     * Nothing is sent when the fragment has no activity.
     */
    private void sendGeofenceBroadcast() {
        Intent intent = new Intent(getContext(), GeofenceRegistrationReceiver.class);
        intent.setAction(GeofenceRegistrationReceiver.ACTION_REGISTER);
        Activity activity = getActivity();
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Called from onCreate. Each listener is tied to this fragment's lifecycle, so results are
     * delivered only while it is at least started. The keys must match the request keys passed to
     * the booking-info dialog and the credit card screen.
     */
    private void registerFragmentResultListeners() {
        getParentFragmentManager().setFragmentResultListener("profile.update.credit.card.result", this, (requestKey, result) -> onCreditCardUpdateResult(requestKey, result));
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.profile", this, (requestKey, result) -> onProfileUpdateResult(requestKey, result));
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.billing.info", this, (requestKey, result) -> onBillingInfoResult(requestKey, result));
    }

    /**
     * Handles the buttons of the booking confirmation dialog. The positive button adds the class
     * to the calendar without leaving the screen. The neutral button registers geofences, asking
     * for fine location permission first when it is missing. Any other button does nothing.
     */
    private void onReminderDialogResult(ArrayList<ClassTypeObject> objectToCalendar, DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                addToCalendar(objectToCalendar, false);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                FragmentActivity activity = getActivity();
                if (activity != null && !CalendarPermissions.Companion.hasLocationPermission(activity)) {
                    boolean showRationale = shouldShowRequestPermissionRationale(CalendarPermissions.Companion.getFineLocationPermission());
                    if (showRationale) {
                        String title = getString(R.string.permissions_request_title);
                        String message = getString(R.string.permissions_request_location, getString(R.string.app_name));
                        getDialogHelper().showPermissionRationale(title, message, FontAwesomeIcons.fa_location_arrow, R.color.primaryAction, this::requestLocationPermission);
                    } else {
                        requestPermissions(new String[]{CalendarPermissions.Companion.getFineLocationPermission()}, 171);
                    }
                    // Returning here defers the geofence broadcast to onRequestPermissionsResult,
                    // which sends it only if request 171 is granted.
                    return;
                }
                sendGeofenceBroadcast();
                break;
        }
    }

    /**
     * Resets the layout to a visible classButton with the secondary button and message hidden,
     * then fills them in from the booking state. A null class keeps that reset layout.
     */
    private void updateActionButtons(ClassTypeObject classTypeObject) {
        classButton.setVisibility(View.VISIBLE);
        bookMultipleButton.setVisibility(View.GONE);
        bookingMessage.setVisibility(View.GONE);

        if (classTypeObject == null) {
            return;
        }

        AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
        GymSettings gymSettings = appPreferences.getLocationInfo().getSettings();

        boolean hasLiveEdit = gymSettings != null && gymSettings.getEnableLiveEdit();
        boolean allowMobileSignup = gymSettings != null &&
                gymSettings.getAllowMobileSignUp() != null && gymSettings.getAllowMobileSignUp();

        // This check runs before computeBookingState and for POS classes too. With mobile sign-up
        // off or null, only the "no booking online" message shows.
        if (!allowMobileSignup) {
            bookingMessage.setText(R.string.class_no_booking_online);
            classButton.setVisibility(View.GONE);
            bookingMessage.setVisibility(View.VISIBLE);
            return;
        }

        int bookingState = computeBookingState(classTypeObject, gymSettings);

        // States 0, 1, 8, 15 and 18 show a sign-up button. With live edit enabled, its label comes
        // from the live-edit settings and it calls onSignUpClick. Otherwise it calls onBookClick,
        // and the book-multiple button appears when recurring reservations are on, the state is
        // not 18 and the class is not a POS class.
        switch (bookingState) {
            case 0:
            case 1:
            case 8:
            case 15:
            case 18:
                classButton.setText(R.string.class_signup_button);
                ButtonTint.tint(classButton, ContextCompat.getColor(classButton.getContext(), R.color.brandColor));

                if (hasLiveEdit) {
                    GymLiveEdit liveEdit = session.getLocationInfo().getLiveEdit();
                    classButton.setText(liveEdit.getButtonName());
                    classButton.setOnClickListener(view -> onSignUpClick(view));
                } else {
                    if (gymSettings.getRecurringReservations() != null && gymSettings.getRecurringReservations() && bookingState != 18) {
                        ButtonTint.tint(bookMultipleButton, ContextCompat.getColor(bookMultipleButton.getContext(), R.color.neutralAction));
                        bookMultipleButton.setText(R.string.action_book_multiple);
                        bookMultipleButton.setVisibility(isPosClass ? View.GONE : View.VISIBLE);
                        bookMultipleButton.setOnClickListener(view -> onBookMultipleClick(view));
                    }
                    classButton.setEnabled(true);
                    classButton.setOnClickListener(view -> onBookClick(classTypeObject, view));
                }
                break;
            // The waitlist states 20, 17 and 6 all route through startBooking. That method decides
            // whether 6 joins the waitlist or 17 goes to checkout.
            case 20:
            case 17:
            case 6:
                classButton.setText(R.string.class_waitlist_button);
                classButton.setEnabled(true);
                ButtonTint.tint(classButton, ContextCompat.getColor(classButton.getContext(), R.color.brandColor));
                classButton.setOnClickListener(view -> onWaitlistClick(classTypeObject, view));
                break;
            // computeBookingState already turns status 4 with a waitlist entry into 13. This case
            // therefore covers status 4 and shows the outside-booking-window message unless
            // classObject reports a waitlist entry.
            case 4:
                // Not on the waitlist: the class is outside the booking window
                if (!classObject.onTheWaitlist()) {
                    bookingMessage.setText(R.string.class_outside_booking_window);
                    classButton.setVisibility(View.GONE);
                    bookingMessage.setVisibility(View.VISIBLE);
                    break;
                }
                // On the waitlist: fall through to the cancel waitlist button
            case 13:
                classButton.setText(R.string.class_cancel_waitlist_button);
                classButton.setEnabled(true);
                ButtonTint.tint(classButton, ContextCompat.getColor(classButton.getContext(), R.color.cancelAction));
                classButton.setOnClickListener(view -> onCancelWaitlistClick(view));
                break;
            // Cancel-type states fetch the visit cancel status once, using the first visit's id
            // and the location's site id. onVisitCancelStatus stores it and rebinds, so later
            // binds skip the request. The button captures bookingState for the late-cancel
            // decision in onCancelClick.
            case 12:
            case 14:
            case 16:
            case 2:
                if (visitCancelStatus == null) {
                    getDialogHelper().showLoading();
                    classPresenter.trackClass(classObject.getVisits()[0].getSiteVisitId(), classObject.getLocation().getSiteId(), this);
                }
                classButton.setText(R.string.class_cancel_button);
                classButton.setEnabled(true);
                ButtonTint.tint(classButton, ContextCompat.getColor(classButton.getContext(), R.color.cancelAction));
                classButton.setOnClickListener(view -> onCancelClick(classTypeObject, bookingState, view));
                if (!classTypeObject.isClassTimeTBD()) {
                    // The check-in window defaults to 10 minutes. The remaining milliseconds until
                    // start are compared with alarmMinutes * 60000. Example: with 10 minutes and a
                    // start 8 minutes away, 480000 < 600000 enables it. Any time after the start
                    // is negative and also qualifies.
                    int alarmMinutes = gymSettings.getSelfCheckInAlarmMin() != null ? gymSettings.getSelfCheckInAlarmMin() : 10;
                    long checkInEnableTimestamp = (classObject.getStartDate().getTime() - System.currentTimeMillis());
                    boolean enableCheckInButton = checkInEnableTimestamp < (alarmMinutes * 60000);
                    Visit visit = classObject.getVisits()[0];
                    // The secondary button becomes "check me in" only with geofencing enabled,
                    // inside the window, not in state 16, and when the first visit is not yet
                    // signed in.
                    if (session.isGeofenceEnabled() && enableCheckInButton && bookingState != 16 && !visit.isSignedIn()) {
                        bookMultipleButton.setText(R.string.class_check_me_in_button);
                        ButtonTint.tint(bookMultipleButton, ContextCompat.getColor(bookMultipleButton.getContext(), R.color.brandColor));
                        bookMultipleButton.setVisibility(View.VISIBLE);
                        bookMultipleButton.setOnClickListener(view -> onCheckInClick(view));
                    }
                }
                break;
            // State 9 is also the placeholder status set in onCreate, so before any data loads the
            // screen offers add-to-calendar. State 11 reaches here only for POS classes, because
            // non-POS classes with mobile sign-up off returned earlier.
            case 9:
            case 11:
                boolean disableAddToCalendar = gymSettings.getDisableAddToCalendar() != null && gymSettings.getDisableAddToCalendar();
                if (!disableAddToCalendar) {
                    classButton.setText(R.string.class_add_to_calendar);
                    classButton.setVisibility(View.VISIBLE);
                    ButtonTint.tint(classButton, ContextCompat.getColor(classButton.getContext(), R.color.brandColor));
                    classButton.setEnabled(true);
                    classButton.setOnClickListener(view -> onAddToCalendarClick(view));
                } else {
                    bookingMessage.setText(R.string.class_error_online_booking_unavailable);
                    classButton.setVisibility(View.GONE);
                    bookingMessage.setVisibility(View.VISIBLE);
                }
                break;
            // Full states keep the button visible, with the "full" label and disabled.
            case 19:
            case 5:
                classButton.setText(R.string.class_signup_button_full);
                classButton.setEnabled(false);
                break;
            case 10:
                bookingMessage.setText(R.string.class_prereqs_not_met);
                classButton.setVisibility(View.GONE);
                bookingMessage.setVisibility(View.VISIBLE);
                break;
            case 3:
                bookingMessage.setText(R.string.class_booking_conflict_at_this_time);
                classButton.setVisibility(View.GONE);
                bookingMessage.setVisibility(View.VISIBLE);
                break;
            case 7:
                bookingMessage.setText(R.string.class_overlapping_waitlist_restricted);
                classButton.setVisibility(View.GONE);
                bookingMessage.setVisibility(View.VISIBLE);
                break;
            // Unlisted states show a sign-up button that goes through startBooking.
            default:
                classButton.setText(R.string.class_signup_button);
                classButton.setOnClickListener(view -> onSignUpObjectClick(classTypeObject, view));
                classButton.setEnabled(true);
        }
    }

    /**
     * Builds the description text and rebinds the panels and buttons from classObject. Sections
     * are joined with a blank line. Example: a cancelled class at a single site with no
     * prerequisite notes gives "cancelled" + "\n", then another "\n" because the builder is
     * non-empty, then the description title.
     */
    private void refreshClassDetails() {
        // refresh details
        AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
        GymSettings gymSettings = appPreferences.getLocationInfo().getSettings();

        LocationMBOSettings mboSettings = appPreferences.getMboSettings();
        boolean subsInRed = mboSettings != null && mboSettings.getSubsInRed();

        boolean setButtonsToEnable = !(classObject.isCancelled() || classObject.isFull());

        toolbar.setTitle(classObject.getName());

        SpannableStringBuilder classBuilder = new SpannableStringBuilder();
        if (classObject.isCancelled()) {
            classBuilder.append(getString(R.string.class_has_been_canceled)).append("\n");
        }

        if (!getFMAApplication().hasSingleSite()) {
            classBuilder.append(Html.fromHtml(getString(R.string.class_location, classObject.getLocation().getName()))).append("\n");
        }
        if (!StringUtils.isNullOrEmpty(classObject.getPrerequisiteNotes())) {
            if (classBuilder.length() > 0) {
                classBuilder.append("\n");
            }
            classBuilder.append(Html.fromHtml(String.format("<b>%1$s</b>", getString(R.string.prerequisiteNotesTitle))));
            classBuilder.append("\n");
            classBuilder.append(Html.fromHtml(classObject.getPrerequisiteNotes()));
            classBuilder.append("\n");
        }
        if (classBuilder.length() > 0) {
            classBuilder.append("\n");
        }
        classBuilder.append(Html.fromHtml(String.format("<b>%1$s</b>", getString(R.string.classDescriptionTitle))));
        classBuilder.append("\n");
        classBuilder.append(classObject.getFormattedDescription());

        // LinkMovementMethod makes links in the HTML-derived text respond to taps.
        classDetailText.setMovementMethod(LinkMovementMethod.getInstance());
        classDetailText.setText(classBuilder);
        detailViewHelper.bindClassInfo(classObject, gymSettings, subsInRed);

        detailViewHelper.bindVisitInfo(classObject, gymSettings);

        // update options
        updateActionButtons(classObject);
        // and buttons
        setButtonsEnabled(classObject != null && classObject.isFull() ? false : setButtonsToEnable);
    }

    /**
     * Only the positive button cancels. The visit id and late flag were captured when the warning
     * was shown.
     */
    private void onLateCancelConfirmed(long visitID, boolean isLateCancel, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            cancelClass(visitID, isLateCancel);
        }
    }

    /**
     * The waitlist id is read at confirmation time, not when the dialog was shown.
     */
    private void onRemoveWaitlistConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            long waitlistEntryId = classObject.getWaitlistID();
            removeFromWaitlist(waitlistEntryId);
        }
    }

    /**
     * A successful sign-in clears awaitingSignIn and marks the booking for resumption. A cancelled
     * sign-in leaves awaitingSignIn true.
     */
    private void onSignInResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            awaitingSignIn = false;
            resumeBooking = true;
        }
    }

    /**
     * Marks the booking for resumption and reloads, so the replayed tap sees the status after
     * purchase.
     */
    private void onCheckoutSuccessDismissed(DialogInterface dialog) {
        resumeBooking = true;
        refreshBookingStatus(classObject);
    }

    private void onCheckoutResult(ActivityResult result) {
        if (result.getResultCode() == 555) {
            DialogFactory.newCheckoutSuccessDialog(getChildFragmentManager(), "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG", this::onCheckoutSuccessDismissed)
                    .show(getChildFragmentManager(), "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG");
        }
    }

    /**
     * Only RESULT_OK resumes the booking. Any other result leaves the flag as it was.
     */
    private void onProfileEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            resumeBooking = true;
        }
    }

    private void onCancelSuccessDismissed(DialogInterface dialog, int which) {
        refreshBookingStatus(classObject);
    }

    /**
     * Runs after calendar events are removed, or directly when there is no calendar permission.
     * Dismissing the success dialog reloads the booking status.
     */
    private void showCancelSuccessDialog(DialogInterface dialog, int which) {
        String title = getString(R.string.dialog_success_title);
        String message = getString(R.string.dialog_class_has_been_canceled_message, classObject.getName());
        getDialogHelper().showSuccess(title, message, (clickedDialog, wh) -> onCancelSuccessDismissed(clickedDialog, wh));
    }

    private void onWaitlistRemovedDismissed(DialogInterface dialog, int which) {
        refreshBookingStatus(classObject);
    }

    /**
     * The flag takes the boolean stored under the same key, defaulting to false. A false result
     * therefore also clears a pending resume.
     */
    private void onCreditCardUpdateResult(String requestKey, Bundle result) {
        resumeBooking = result.getBoolean("profile.update.credit.card.result", false);
    }

    /**
     * Action 3 from the missing-profile dialog opens the profile editor. Its result comes back
     * through profileLauncher.
     */
    private void onProfileUpdateResult(String requestKey, Bundle result) {
        int action = result.getInt("book.info.dialog.result.action");
        if (action == 3) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            Intent intent = new Intent(activity, EditProfileActivity.class);
            profileLauncher.launch(intent);
        }
    }

    @Override
    public void onCancelError(Exception ex) {
        getDialogHelper().hideProgress();
        getDialogHelper().showConnectionError();
    }

    /**
     * An empty array counts as a server data error. Otherwise the first element is merged into the
     * existing object, or becomes classObject when there is none. The screen is then rebuilt. When
     * a resume is pending, the tap on classButton is replayed against the listener just bound.
     * Example: after sign-in, status 1 routes through onBookClick to signUpClass.
     */
    @Override
    public void onClassesLoaded(ClassTypeObject[] serviceObjects) {
        getDialogHelper().hideProgress();

        if (serviceObjects.length > 0) {

            if (classObject != null) {
                classObject.updateClassObject(serviceObjects[0]);
            } else {
                classObject = serviceObjects[0];
            }

            refreshClassDetails();

            if (resumeBooking) {
                // awaitingSignIn is set so that refreshBookingStatus calls made by the replayed
                // action still load data when mobile sign-up is off.
                awaitingSignIn = true;
                resumeBooking = false;
                classButton.performClick();
            }
        } else {
            ServiceException exception = new ServiceException(getString(R.string.server_data_error));
            getDialogHelper().showError(exception);
        }
    }

    /**
     * Returning false leaves the menu event unconsumed, even for share.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            onShare(null);
        }
        return false;
    }

    /**
     * Returns early when the fragment is detached or not added, so getString and the dialog helper
     * are not used without a host. The id it receives is reported as classID in the analytics
     * properties.
     */
    @Override
    public void onAddedToClass(long waitlistID) {
        if (this.isDetached() || !isAdded()) {
            return;
        }
        getDialogHelper().hideProgress();

        Map<String, String> props = new HashMap<>();
        props.put("classID", String.valueOf(waitlistID));

        ArrayList<ClassTypeObject> objectToCalendar = new ArrayList<>();
        objectToCalendar.add(classObject);

        String reminderMessage = getString(R.string.booking_add_reminder);
        SparseArray<CharSequence> items = DialogHelper.createItems(getString(R.string.close), reminderMessage, null);

        // Hands the single-class list to onReminderDialogResult, which adds it to the calendar or
        // registers geofences.
        DialogInterface.OnClickListener listener = (dialog, which) -> onReminderDialogResult(objectToCalendar, dialog, which);

        String message = getString(R.string.dialog_now_you_registered_message, classObject.getName());

        // The status reload starts before the confirmation dialog is shown, so the buttons update
        // behind it.
        refreshBookingStatus(classObject);
        getDialogHelper().showBookingConfirmation(message, items, listener, this);

        // The review reminder uses the current location's name, or the app name when no location
        // is set, and is keyed by class id and master location id.
        if (session.isReviewNotificationEnabled()) {
            String locationName;
            if (getFMAApplication().getCurrentLocation() != null) {
                locationName = getFMAApplication().getCurrentLocation().getName();
            } else {
                locationName = getString(R.string.app_name);
            }
            CalendarEvents.addReviewReminder(getContext(), classObject.getId(), session.getMasterLocationId(), locationName, classObject.getEndDate());
        }

        Analytics.getInstance().trackEvent("CrossRegionalAddClientsToClasses", props);
    }

    @Override
    public void onCheckInError(Exception ex) {
        getDialogHelper().hideProgress();
        getDialogHelper().showConnectionError();
    }

    @Override
    public void onScheduleLoaded(ClassSchedule serverDataObjects) {

    }

    @Override
    public void onClientsAdded(Integer[] waitlistIDs, boolean isPendingGuestVisit, AddClientsToClassesResponse response) {

    }

    @Override
    public void onRemoveWaitlistError(Exception ex) {
        getDialogHelper().hideProgress();
        getDialogHelper().showConnectionError();
    }

    /**
     * The status reload shows its own progress dialog while the info message is displayed. The
     * message has no dismiss listener.
     */
    @Override
    public void onAddedToWaitlist(long waitlistEntryId) {
        getDialogHelper().hideProgress();

        Map<String, String> props = new HashMap<>();
        props.put("classID", String.valueOf(waitlistEntryId));

        refreshBookingStatus(classObject);
        String message = getString(R.string.dialog_client_added_to_wait_list_message, classObject.getName());
        getDialogHelper().showInfoMessage(message, null);

        Analytics.getInstance().trackEvent("CrossRegionalWaitlistClientsToClasses", props);
    }

    /**
     * The ids are read for analytics before they are zeroed. The screen is rebuilt from the local
     * change right away, and the server status is reloaded when the info message is dismissed.
     */
    @Override
    public void onWaitlistRemoved() {
        Map<String, String> props = new HashMap<>();
        int classId = classObject.getId();
        long waitlistEntryId = classObject.getWaitlistID();
        props.put("classID", String.valueOf(classId));
        props.put("waitlistEntryID", String.valueOf(waitlistEntryId));

        getDialogHelper().hideProgress();
        classObject.setWaitlistID(0L);
        classObject.setWaitlistPosition(0);
        refreshClassDetails();

        String message = getString(R.string.dialog_has_been_removed_waitlist_message, classObject.getName());
        getDialogHelper().showInfoMessage(message, (dialog, which) -> onWaitlistRemovedDismissed(dialog, which));

        Analytics.getInstance().trackEvent("RemoveWaitlist", props);
    }

    /**
     * Statuses 1, 6, 15, 18 and 20 continue to booking and keep the progress dialog showing.
     * Statuses 8 and 17 go to checkout. Every other status just hides progress.
     */
    @Override
    public void onBookingStatusChecked() {
        switch (classObject.getStatus().getId()) {
            case 1:
            case 6:
            case 15:
            case 18:
            case 20:
                break;
            case 8:
            case 17:
                getDialogHelper().hideProgress();
                launchCheckout(classObject);
                return;
            default:
                getDialogHelper().hideProgress();
                return;
        }

        GymInfo locationInfo = AppPreferences.getInstance(getActivity()).getLocationInfo();
        GymLiveEdit liveEdit = locationInfo.getLiveEdit();
        // A waitlist link counts only when live edit has a non-empty link and the class is
        // waitlistable. Example: live edit enabled with a link on a waitlistable class books
        // through the presenter instead of the browser.
        boolean hasWaitlistLink = liveEdit != null && !StringUtils.isNullOrEmpty(liveEdit.getWaitlistLink())
                && classObject.isWaitlistable();
        if (locationInfo.getSettings().getEnableLiveEdit() && !hasWaitlistLink) {
            openFitmetrixUrl();
        } else {
            classPresenter.addToClass();
        }
    }

    @Override
    public void onLoadError(Exception ex) {
        getDialogHelper().hideProgress();
        getDialogHelper().showConnectionError();
    }

    /**
     * The request key passed here is the one registered for onBillingInfoResult, which links the
     * dialog's answer back to this fragment.
     */
    @Override
    public void onMissingBillingInfo() {
        getDialogHelper().hideProgress();
        NavController navController = FragmentKt.findNavController(this);
        NavDirections billingInfoDialogDirections = ScheduleClassDetailFragmentDirections.factory.actionShowBookingInfo(getString(R.string.profile_missing_billing_info_title), getString(R.string.profile_missing_billing_info), getString(R.string.profile_missing_billing_info_button), getString(R.string.not_now), "book.info.dialog.update.billing.info");
        navController.navigate(billingInfoDialogDirections);
    }

    /**
     * Its request key routes the dialog's answer to onProfileUpdateResult.
     */
    @Override
    public void onMissingProfileFields() {
        getDialogHelper().hideProgress();
        NavController navController = FragmentKt.findNavController(this);
        NavDirections directions = ScheduleClassDetailFragmentDirections.factory.actionShowBookingInfo(getString(R.string.profile_missing_required_fields_title), getString(R.string.profile_missing_required_fields), getString(R.string.profile_missing_required_fields_button), getString(R.string.not_now), "book.info.dialog.update.profile");
        navController.navigate(directions);
    }

    /**
     * Also reached from the toolbar menu with a null dialog. The dialog argument is not used.
     */
    @Override
    public void onShare(DialogInterface dialog) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = BookingInfoIntents.createShareIntent(activity, session, classObject);
            activity.startActivity(intent);
        }
    }

    /**
     * Replaces all visits with the single returned visit and rebinds, which hides the check-in
     * button once that visit is signed in.
     */
    @Override
    public void onVisitUpdated(Visit result) {
        classObject.setVisits(new Visit[]{result});
        refreshClassDetails();

        getDialogHelper().hideProgress();
    }

    /**
     * isCancellable is used as an ordinal index into VisitCancelStatus.values(), so it must lie
     * within the enum's range. Rebinding with a non-null status stops updateActionButtons from
     * requesting it again.
     */
    @Override
    public void onVisitCancelStatus(VisitCancelModel visitModel) {
        visitCancelStatus = VisitCancelStatus.values()[visitModel.isCancellable];
        refreshClassDetails();
        getDialogHelper().hideProgress();
    }

    /**
     * With calendar permission, the class's events are removed first and the success dialog
     * follows through the listener. Without it, the listener runs at once with a null dialog and
     * the status is reloaded directly.
     */
    @Override
    public void onClassCancelled(boolean isLateCancel) {
        getDialogHelper().hideProgress();

        Map<String, String> eventar = new HashMap<>();
        eventar.put("classID", String.valueOf(classObject.getId()));
        eventar.put("lateCancel", String.valueOf(isLateCancel));

        List<ClassTypeObject> classObjects = new ArrayList<>();
        classObjects.add(classObject);

        Analytics.getInstance().trackEvent("RemoveClientsFromClasses", eventar);
        DialogInterface.OnClickListener listener = (dialog, which) -> showCancelSuccessDialog(dialog, which);
        FragmentActivity activity = getActivity();

        if (activity != null && CalendarPermissions.Companion.hasCalendarPermission(activity)) {
            CalendarUtils.removeEvents(activity, classObjects, listener);
        } else {
            listener.onClick(null, 0);
            refreshBookingStatus(classObject);
        }

        // Mirrors onAddedToClass: it removes the reminder with the same class id, location id and
        // location name fallback.
        if (session.isReviewNotificationEnabled()) {
            String locationName;
            if (getFMAApplication().getCurrentLocation() != null) {
                locationName = getFMAApplication().getCurrentLocation().getName();
            } else {
                locationName = getString(R.string.app_name);
            }
            CalendarEvents.removeReviewReminder(getContext(), classObject.getId(), session.getMasterLocationId(), locationName, classObject.getEndDate());
        }
    }

    /**
     * The failure is logged to analytics under the same event as a successful add. A VolleyError
     * is shown as a connection error; other exceptions show their own message.
     */
    @Override
    public void onAddToClassError(Exception ex) {
        Map<String, String> props = new HashMap<>();
        props.put("classID", String.valueOf(classObject.getId()));
        props.put("isWaitList", String.valueOf(classObject.isWaitlistable()));
        props.put("ErrorMessage", ex.getMessage());

        Analytics.getInstance().trackEvent("CrossRegionalAddClientsToClasses", props);

        if (ex instanceof VolleyError) {
            getDialogHelper().hideProgress();
            getDialogHelper().showConnectionError();
        } else {
            getDialogHelper().hideProgress();
            getDialogHelper().showError(ex);
        }
    }

    @Override
    public void onWaitlistError(Exception ex) {
        getDialogHelper().hideProgress();
        getDialogHelper().showError(ex);
    }

    /**
     * Builds a placeholder FavoriteClass from the navigation arguments. The long ids are cast to
     * int, the staff and room are empty, the date and time strings are null, and the status is 9.
     * The placeholder can be rendered before real data loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        registerFragmentResultListeners();

        if (arguments != null) {
            ScheduleClassDetailArgs extras = ScheduleClassDetailArgs.fromBundle(arguments);
            isPosClass = extras.getIsEnrollment();
            classObject = new FavoriteClass();
            classObject.setId((int) extras.getClassInstanceId());

            Location location = new Location();
            location.setSiteId((int) extras.getSiteId());
            classObject.setLocation(location);

            classObject.setStaff(new Staff());
            classObject.setRoom(new Room());
            classObject.setSubstitute(false);
            classObject.setDateString(null);
            classObject.setStartTimeString(null);
            classObject.setEndTimeString(null);

            // Status 9 makes updateActionButtons show add-to-calendar (or the no-booking message)
            // until the load replaces it.
            classObject.setStatus(new Status(9, "unavailable"));
        }

        if (classPresenter == null) {
            classPresenter = new ClassPresenter(this, getFMAApplication().getCredentialsManager(), this);
        }

        // When the arguments carry "classInstanceId", the first status load runs even if mobile
        // sign-up is disabled.
        awaitingSignIn = arguments != null && arguments.containsKey("classInstanceId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_class_detail, container, false);
    }

    /**
     * The presenter is detached and progress hidden on every pause. onResume reattaches it and
     * decides whether progress should show again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (classPresenter != null) {
            classPresenter.onDestroy();
        }
        getDialogHelper().hideProgress();
    }

    /**
     * Request 171 sends the geofence broadcast when granted. Request 273 reads the class list
     * stashed by addToCalendar and adds it with finishActivityOnSuccess false, so this path never
     * pops the screen. Denials do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 171: // location permission
                boolean grantLocationPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (grantLocationPermission) {
                    sendGeofenceBroadcast();
                }
                break;
            case 273: // calendar permissions
                boolean grantCalendarPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (grantCalendarPermission) {
                    Bundle savedInstance = getArguments();
                    if (savedInstance != null) {
                        ArrayList<ClassTypeObject> objectToCalendar = savedInstance.getParcelableArrayList("CalendarHelper.SAVED_PERMISSION_OBJECT");
                        addToCalendar(objectToCalendar, false);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * session must be assigned before refreshClassDetails and the presenter callbacks read it. A
     * pending presenter request keeps its progress dialog; otherwise the booking status is
     * reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();

        session = getFMAApplication().getCredentialsManager();

        classPresenter.resume();
        classPresenter.setView(this);
        refreshClassDetails();

        if (classPresenter.isRequestPending()) {
            // keep showing progress while a request is pending
            getDialogHelper().showProgress(R.string.progress_dialog_processing_message);
        } else {
            // update the booking state of this item
            refreshBookingStatus(classObject);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the possibly merged class, so onViewCreated can restore it in place of the
        // onCreate placeholder.
        outState.putParcelable("ScheduleClassDetail.SAVED_INSTANCE_CLASS_OBJECT", classObject);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The saved class overrides the placeholder built in onCreate, because onViewCreated runs
        // after it.
        if (savedInstanceState != null) {
            classObject = savedInstanceState.getParcelable("ScheduleClassDetail.SAVED_INSTANCE_CLASS_OBJECT");
        }

        toolbar = (Toolbar) view.findViewById(R.id.appToolbar);

        NavController navController = FragmentKt.findNavController(this);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        // Links the toolbar's navigation icon and title handling to the navigation graph.
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration);

        classButton = (Button) view.findViewById(R.id.class_button);
        bookMultipleButton = (Button) view.findViewById(R.id.book_multiple);
        bookingMessage = (TextView) view.findViewById(R.id.booking_message);

        classDetailText = (TextView) view.findViewById(R.id.class_detail);
        detailViewHelper = new BookingViewHelper(view);

        Context context = view.getContext();
        ButtonTint.tint(classButton, ThemeUtilsKt.resolveColorAttribute(context, R.attr.brandColor));
        ButtonTint.tint(bookMultipleButton, ContextCompat.getColor(context, R.color.neutralAction));
        // The detail background uses the configured text-background colour at 80% opacity.
        view.findViewById(R.id.classDetailBackground).setBackgroundDrawable(new ColorDrawable(TextColors.withAlpha(ContextCompat.getColor(context, R.color.classDetailTextBackground),0.80f)));

        toolbar.inflateMenu(R.menu.menu_class_detail);
        toolbar.setOnMenuItemClickListener(this);
    }

    /**
     * Progress is shown before the presenter gets the class id and whether this is a waitlist
     * sign-up.
     */
    protected void signUpClass(Integer id, boolean isWaitlist) {
        getDialogHelper().showProgress(R.string.progress_dialog_processing_message);
        classPresenter.setSignupTarget(id, isWaitlist);
    }

    /**
     * Passes the visit id and late-cancel flag to the presenter. onClassCancelled and
     * onCancelError end the progress dialog shown here.
     */
    protected void cancelClass(long visitID, boolean isLateCancel) {
        classPresenter.updateFavorite(visitID, isLateCancel);
        getDialogHelper().showProgress(R.string.progress_dialog_processing_message);
    }

    /**
     * The waitlist entry id goes to the presenter's bookClass. Success is reported through
     * onWaitlistRemoved and failure through onRemoveWaitlistError.
     */
    protected void removeFromWaitlist(long waitlistEntryId) {
        getDialogHelper().showProgress(R.string.progress_dialog_processing_message);
        classPresenter.bookClass(waitlistEntryId);
    }

    /**
     * The late-cancel flag picks the warning text, and the confirmation listener carries the flag
     * on to cancelClass.
     */
    protected void showCancelWarning(long visitID, boolean isLateCancel) {
        String warningMessage;
        if (isLateCancel) {
            warningMessage = getString(R.string.class_late_cancel_warning_msg, classObject.getName());
        } else {
            warningMessage = getString(R.string.class_cancel_warning_msg, classObject.getName());
        }
        String warningTitle = getString(R.string.dialog_attention_title);
        getDialogHelper().showConfirmation(warningTitle, warningMessage, (dialog, which) -> onLateCancelConfirmed(visitID, isLateCancel, dialog, which));
    }

    protected void showRemoveWaitlistWarning() {
        String warningMessage = getString(R.string.class_remove_waitlist_warning_msg, classObject.getName());
        String warningTitle = getString(R.string.dialog_attention_title);
        getDialogHelper().showConfirmation(warningTitle, warningMessage, (dialog, which) -> onRemoveWaitlistConfirmed(dialog, which));
    }

    /**
     * The parameter shadows the field. Data is loaded only when mobile sign-up is allowed or a
     * sign-in is pending; otherwise no progress dialog appears and no request is made.
     */
    protected void refreshBookingStatus(ClassTypeObject classObject) {
        GymSettings gymSettings = AppPreferences.getInstance(getActivity()).getLocationInfo().getSettings();
        boolean allowMobileSignup = gymSettings.getAllowMobileSignUp() != null && gymSettings.getAllowMobileSignUp();
        if (allowMobileSignup || awaitingSignIn) {
            getDialogHelper().showProgress(R.string.progress_dialog_checking_sign_up_message);
            classPresenter.loadFavorites(classObject.getId(), classObject.getLocation().getSiteId());
        }
    }

    /**
     * Wraps a single class in a list so it can share addToCalendar with the permission-result
     * path.
     */
    protected void addObjectToCalendar(ClassTypeObject objectToCalendar) {
        ArrayList<ClassTypeObject> tempList = new ArrayList<>();
        tempList.add(objectToCalendar);
        addToCalendar(tempList, true);
    }

    /**
     * Signed-out users go to sign-in first. Otherwise the current class is passed to the
     * book-multiple destination.
     */
    protected void onAddToScheduleClick() {
        if (!UserSession.isLoggedIn()) {
            awaitingSignIn = true;
            launchSignIn();
        } else {
            NavController navController = FragmentKt.findNavController(this);
            NavDirections directions = ScheduleClassDetailFragmentDirections.factory.actionBookMultiple(classObject);
            navController.navigate(directions);
        }
    }

    /**
     * Signed-out users are sent to sign in. Otherwise the field classObject's status decides the
     * action, not the parameter's. Statuses 1 and 15 sign up, 6 joins the waitlist, and 8 and 17
     * need payment. Statuses 7, 3, 4 and 10 show specific errors. Unlisted statuses such as 0 or
     * 18 reach the default branch and show the call-to-sign-up error.
     */
    protected void startBooking(ClassTypeObject classTypeObject) {
        if (!UserSession.isLoggedIn()) {
            awaitingSignIn = true;
            launchSignIn();
        } else {
            GymInfo locationInfo = session.getLocationInfo();
            GymSettings gymSettings = null;
            if (locationInfo != null) {
                gymSettings = locationInfo.getSettings();
            }
            int bookingState = classObject.getStatus().getId();
            switch (bookingState) {
                case 8:
                case 17:
                    // The payment path needs the buy-services setting to be Boolean.TRUE; a null
                    // setting counts as unavailable. When allowed, the presenter refresh starts
                    // and checkout follows from onBookingStatusChecked.
                    if (gymSettings == null || gymSettings.getEnableBuyServicesTab() != Boolean.TRUE) {
                        ServiceException exception = new ServiceException(getString(R.string.class_error_no_payment_options));
                        getDialogHelper().showTitledError(getString(R.string.dialog_error_title), exception);
                    } else {
                        getDialogHelper().showProgress(R.string.progress_dialog_processing_message);
                        classPresenter.refresh();
                    }
                    break;
                case 7:
                    ServiceException exception = new ServiceException(getString(R.string.class_error_client_already_in_waitlist));
                    getDialogHelper().showTitledError(getString(R.string.dialog_error_title), exception);
                    break;
                case 3:
                    ServiceException exceptionSchedule = new ServiceException(getString(R.string.class_error_client_already_booked));
                    getDialogHelper().showTitledError(getString(R.string.dialog_error_title), exceptionSchedule);
                    break;
                case 1:
                case 15:
                    signUpClass(classTypeObject.getId(), false);
                    break;
                case 6:
                    signUpClass(classTypeObject.getId(), true);
                    break;
                case 4:
                    ServiceException exception4 = new ServiceException(getString(R.string.class_error_outside_schedule_window));
                    getDialogHelper().showTitledError(getString(R.string.dialog_error_title), exception4);
                    break;
                case 10:
                    ServiceException exception1 = new ServiceException(getString(R.string.class_error_client_dont_meet_prereqs));
                    getDialogHelper().showTitledError(getString(R.string.dialog_error_title), exception1);
                    break;
                default:
                    ServiceException defaultException = new ServiceException(getString(R.string.action_call_to_sign_up));
                    getDialogHelper().showTitledError(getString(R.string.dialog_error_title), defaultException);
                    break;
            }
        }
    }

    /**
     * Opens the live-edit booking page in a branded Custom Tab. The URI is built from the class,
     * the live-edit settings and the client id. It does nothing without a context or live-edit
     * settings.
     */
    protected void openFitmetrixUrl() {
        GymLiveEdit liveEdit = null;

        if (session.getLocationInfo() != null) {
            liveEdit = session.getLocationInfo().getLiveEdit();
        }

        String clientID = session.getClientId();

        Context context = getContext();

        if (context == null || liveEdit == null) {
            return;
        }

        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        BrandedTabsUtil.applyBranding(intentBuilder, context);

        CustomTabsIntent customTabsIntent = intentBuilder.build();

        Uri fmtxUri = FitmetrixMappers.toFitmetrixPresentation(classObject, liveEdit, clientID).toUri();
        Timber.d("Fitmetrix url %1$s", fmtxUri.toString());
        customTabsIntent.launchUrl(context, fmtxUri);
    }
}
