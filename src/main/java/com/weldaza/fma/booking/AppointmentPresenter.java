/*
 * Drives appointment booking, appointment cancellation and session-time loading for a fragment,
 * and reports the outcomes to an AppointmentView. Booking runs in two stages. bookSession stages a
 * resources request and calls the inherited startBooking, and onCheckoutReady then sends it. The
 * resources reply picks a resource, and bookAppointment sends the add request; its reply becomes a
 * success, a checkout-needed appointment or a localized error. Requests sit in pending fields that
 * their callbacks clear, and busy is raised when a request is sent and dropped in its callbacks.
 * Both add and cancel replies are logged to analytics with their parameters.
 */
package com.weldaza.fma.booking;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.request.soap.schedule.ActiveSessionTimesRequest;
import com.weldaza.fma.request.soap.schedule.AddOrUpdateAppointmentsRequest;
import com.weldaza.fma.request.soap.schedule.GetResourcesRequest;
import com.weldaza.fma.util.Analytics;
import com.weldaza.fma.util.StringUtils;
import com.weldaza.fma.model.AddOrUpdateAppointmentsResponse;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.GetActiveSessionTimesResponse;
import com.weldaza.fma.model.GetResourcesResponse;
import com.weldaza.fma.model.Location;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.Time;
import com.weldaza.fma.model.Visit;
import com.weldaza.willowlondon.R;
import com.galrelor.connect.utils.time.DateFormatUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentPresenter extends AccountValidationPresenter<AddOrUpdateAppointmentsResponse, AppointmentPresenter.AppointmentView> {

    /**
     * Shared by cancel and add requests, so starting a cancellation aborts an in-flight booking or
     * cancellation; both kinds of callback clear it.
     */
    private AddOrUpdateAppointmentsRequest pendingAppointmentRequest;
    /**
     * Built by loadResources but not sent; onCheckoutReady enqueues it, and a null value there
     * means no booking is staged.
     */
    private GetResourcesRequest pendingResourcesRequest;
    /**
     * Created lazily by trackVisit and torn down in onDestroy; its loading state also counts
     * toward isBusy.
     */
    private VisitCancelPresenter visitCancelPresenter;

    public AppointmentPresenter(Fragment fragment, AppPreferences appPreferences, AppointmentView listener) {
        super(fragment, appPreferences, listener);
    }

    /**
     * Every callback is invoked only after a null check on getListener(), so a detached view
     * simply misses results.
     */
    public interface AppointmentView extends AccountValidationPresenter.AccountValidationListener {
        void onSessionTimesLoaded(List<Time> times);

        void onSessionError(Exception e);

        void onServiceError(Exception e);

        void showErrorMessage(@StringRes int message);

        void onBookingSuccess(Appointment appointment);

        void onRequestSent(Appointment appointment);

        void onBookingResult(Appointment appointment);
    }

    /**
     * Cancels any pending appointment request before reusing the field, since bookings and
     * cancellations share it.
     */
    private void cancelVisitRequest(Visit visit, Boolean isLateCancelled) {
        if (null != pendingAppointmentRequest) {
            pendingAppointmentRequest.cancel();
        }

        Location location = visit.getLocation();
        // The visit's own site wins when present; otherwise the site from stored location info is
        // used, so a visit without a location cancels against the preference site. The string site
        // id is parsed with Long.valueOf, so a non-numeric value throws NumberFormatException.
        long siteId = (location != null && location.getSiteId() != null) ? Long.valueOf(location.getSiteId()) :  AppPreferences.getInstance(Application.requireInstance()).getLocationInfo().getSiteId();
        // The caller's late-cancel flag is passed on, and the reply goes to
        // onCancelAppointmentResponse with the visit and flag so errors can name the session.
        pendingAppointmentRequest = new AddOrUpdateAppointmentsRequest(visit.getAppointmentID(), siteId,
                isLateCancelled, true,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure clears the pending slot and busy flag before the view hears
                        // about it through onServiceError, the same callback used for cancel-reply
                        // errors.
                        pendingAppointmentRequest = null;
                        setBusy(false);

                        if(getListener() != null){
                            getListener().onServiceError(error);
                        }

                    }

                },
                (response) -> onCancelAppointmentResponse(visit, isLateCancelled, response ));

        // Busy is raised just before sending; the error listener or onCancelAppointmentResponse
        // lowers it.
        setBusy(true);
        pendingAppointmentRequest.enqueue();

    }


    public void cancelVisit(Visit visit, Boolean isLateCancelled) {
        this.cancelVisitRequest(visit, isLateCancelled);
    }

    private ActiveSessionTimesRequest pendingSessionTimesRequest;

    /**
     * Replaces any in-flight times request, then asks for times of the item's session type between
     * its start and its bookable end; results arrive through onSessionTimesLoaded.
     */
    public void loadSessionTimes(ScheduleItem scheduleItem) {
        if (null != pendingSessionTimesRequest)
            pendingSessionTimesRequest.cancel();

        Integer id = scheduleItem.getSessionType().getId();
        Date startDate = scheduleItem.getStartDateTime();
        Date endDate = scheduleItem.getBookableEndDateTime();
        pendingSessionTimesRequest = new ActiveSessionTimesRequest(
                id, startDate, endDate,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors here go to onSessionError rather than onError, so the view can
                        // tell a failed times lookup from a failed booking.
                        pendingSessionTimesRequest = null;
                        setBusy(false);

                        if(getListener() != null){
                            getListener().onSessionError(error);

                        }
                    }

                },
                (response) -> onSessionTimesLoaded(response));
        setBusy(true);
        pendingSessionTimesRequest.enqueue();
    }

    /**
     * Reuses one VisitCancelPresenter across calls and swaps in the given listener each time.
     * visit.getLocation() must be non-null here, unlike in cancelVisitRequest.
     */
    public void trackVisit(Visit visit, VisitCancelPresenter.VisitCancelListener listener) {
        if (null == visitCancelPresenter) {
            visitCancelPresenter = new VisitCancelPresenter();
        }
        visitCancelPresenter.setListener(listener);
        visitCancelPresenter.cancelVisit(visit.getId(), visit.getLocation().getSiteId());
    }

    @Override
    public void onDestroy() {
        // The child presenter is destroyed after the parent and dropped, so a later trackVisit
        // builds a fresh one.
        super.onDestroy();
        if (visitCancelPresenter != null) {
            visitCancelPresenter.onDestroy();
            visitCancelPresenter = null;
        }
    }

    @Override
    public boolean isBusy() {
        // Reports busy while either this presenter or the child visit presenter has work running.
        return super.isBusy() || (visitCancelPresenter != null && visitCancelPresenter.isLoading());
    }

    @Override
    protected void onCheckoutReady() {
        if (pendingResourcesRequest != null) {
            setBusy(true);
            pendingResourcesRequest.enqueue();
        } else {
            setBusy(false);
            if (getListener() != null) {
                ServiceException exception = new ServiceException(Application.requireInstance().getString(R.string.retry));
                getListener().onError(exception);
            }
        }
    }

    /**
     * Stages, without sending, a resources query for the slot starting at selectedDate. The slot
     * ends at the item's end unless the session type has a default length in minutes. For example,
     * 45 minutes becomes 2,700,000 ms, so a 10:00 start gives a 10:45 end.
     */
    private void loadResources(final ScheduleItem item, final Date selectedDate, final String staffNotes) {
        Integer id = item.getSessionType().getId();
        Date itemEndDate = item.getEndDateTime();
        Date endDate = itemEndDate;
        if (item.getSessionType().getDefaultTimeLength() != null) {
            long msDuration = item.getSessionType().getDefaultTimeLength() * 60000;
            endDate = new Date(selectedDate.getTime() + msDuration);
        }
        pendingResourcesRequest = new GetResourcesRequest(selectedDate, endDate, id,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pendingResourcesRequest = null;
                        setBusy(false);

                        if (getListener() != null) {
                            getListener().onError(error);
                        }
                    }

                },
                (response) -> onResourcesLoaded(item, selectedDate, staffNotes, response));
    }

    /**
     * Location and site come from the item only when its location has both a site id and an id. A
     * partial location falls back to taking both values from preferences, so the pair always comes
     * from one source. A null resourceId is passed through as is.
     */
    protected void bookAppointment(final ScheduleItem item, Integer resourceId, final Date selectedDate, final String staffNotes) {
        final Long staffId = item.getStaff().getId();
        final Integer sessionTypeId = item.getSessionType().getId();

        Integer locationId;
        long siteId;
        Location location = item.getLocation();
        if(location != null && location.getSiteId() != null && location.getId() != null) {
            locationId = location.getId();
            siteId = Long.valueOf(location.getSiteId());
        } else {
            locationId = AppPreferences.getInstance(Application.requireInstance()).getLocationInfo().getLocationId();
            siteId = AppPreferences.getInstance(Application.requireInstance()).getLocationInfo().getSiteId();
        }
        // The reply handler also receives the submitted inputs, so a checkout-needed reply can
        // rebuild the appointment locally.
        pendingAppointmentRequest = new AddOrUpdateAppointmentsRequest(
                locationId, siteId, staffId, resourceId, sessionTypeId,
                selectedDate, staffNotes, true,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pendingAppointmentRequest = null;
                        setBusy(false);

                        if(getListener() != null){
                            getListener().onError(error);

                        }

                    }

                },
                (response) -> onAddAppointmentResponse(staffId, sessionTypeId, selectedDate, item, staffNotes, location, response ));
                setBusy(true);
        pendingAppointmentRequest.enqueue();
    }

    /**
     * The resources request is staged before startBooking, so it is in place by the time
     * onCheckoutReady runs.
     */
    public void bookSession(ScheduleItem item, Date selectedDate, String staffNotes) {
        loadResources(item, selectedDate, staffNotes);
        startBooking();
    }

    private void onResourcesLoaded(ScheduleItem item, final Date selectedDate, final String staffNotes, GetResourcesResponse response) {
        pendingResourcesRequest = null;
        // The first returned resource is used; an empty list books with a null resource id.
        Integer resourceId = response.getResources().size() > 0 ? response.getResources().get(0).getId() : null;
        bookAppointment(item, resourceId, selectedDate, staffNotes);
    }

    private void onSessionTimesLoaded(GetActiveSessionTimesResponse response) {
        pendingSessionTimesRequest = null;
        setBusy(false);

        if (getListener() != null) {
            getListener().onSessionTimesLoaded(response.getTimes());
        }
    }

    private void onAddAppointmentResponse(Long staffId, Integer sessionTypeId, Date startDateTime, final ScheduleItem item, final String staffNotes, final Location location, AddOrUpdateAppointmentsResponse response){
        pendingAppointmentRequest = null;
        // Busy drops before the outcome is routed, and analytics are logged at the end after every
        // branch.
        setBusy(false);
        Map<String, String> params = new HashMap<>();
        params.put("staffID", String.valueOf(staffId));
        params.put("sessionTypeID", String.valueOf(sessionTypeId));
        params.put("startDateTime",  startDateTime.toString());
        params.put("API response Status", response.getStatus());

        if (response.isSuccess()) {
            if(getListener() != null){
                getListener().onBookingSuccess(response.getAppointment());
            }
        } else {
            // Only failures add the raw server message to the analytics parameters.
            params.put("ErrorMessage", response.getMessage());
            int message = response.getHumanizedMessageResource();
            // A missing-payment reply is not an error for the view. An appointment is rebuilt from
            // the schedule item and the submitted inputs and handed to onBookingResult so checkout
            // can proceed.
            if (message == R.string.appointment_no_payment){
                //Checkout is required
                if(getListener() != null){
                    Appointment.Builder builder = new Appointment.Builder();
                    builder.setSessionType(item.getSessionType());
                    builder.setStaff(item.getStaff());
                    builder.setStartDateTimeString(DateFormatUtils.format(startDateTime));
                    builder.setNotes(staffNotes);
                    builder.setLocation(location);

                    if(getListener() != null) {
                        getListener().onBookingResult(builder.build());
                    }
                }
            }else {
                String errorMessage = "";
                if (message == R.string.appointment_error_default) {
                    String sessionTypeName = "";
                    if (response.getAppointment() != null && response.getAppointment().getSessionType() != null) {
                        sessionTypeName = response.getAppointment().getSessionType().getName();
                    }

                    // The default error template is filled with the session type name from the
                    // reply (empty if absent) and the server's error string.
                    errorMessage = Application.requireInstance().getString(message, sessionTypeName, response.getErrorString());
                } else if(message == R.string.appointment_invalid_time) {
                    errorMessage = Application.requireInstance().getString(R.string.appointment_invalid_time);
                } else {
                    // Any other mapped resource is shown as its plain string without arguments.
                    errorMessage = Application.requireInstance().getString(message);
                }

                if (getListener() != null) {
                    getListener().onError(new ServiceException(errorMessage));
                }
            }
        }

        Analytics.getInstance().logEvent("AddOrUpdateAppointments", params);
    }

    /**
     * Success goes to onRequestSent. Failures are mapped to a message from the humanized resource
     * and a session name, preferring the reply's session type name and falling back to the visit's
     * name.
     */
    private void onCancelAppointmentResponse(Visit visit, Boolean isLateCancelled, AddOrUpdateAppointmentsResponse response) {
        pendingAppointmentRequest = null;
        setBusy(false);
        Map<String, String> params = new HashMap<>();
        params.put("appointmentID", String.valueOf(visit.getAppointmentID()));
        params.put("isLateCancel",  String.valueOf(isLateCancelled));
        params.put("API response Status", response.getStatus());

        if (response.isSuccess()) {
            if(getListener() != null){
                getListener().onRequestSent(response.getAppointment()) ;
            }
        } else {
            int message = response.getHumanizedMessageResource();

            String sessionName = "";
            if(response.getAppointment() != null && response.getAppointment().getSessionType() != null){
                sessionName = response.getAppointment().getSessionType().getName();
            }else{
                sessionName = visit.getName();
            }

            String errorMessage = "";
            // The no-payment and already-booked cases are checked before the switch; all other
            // resources go through it.
            if (message == R.string.appointment_no_payment){
                errorMessage = Application.requireInstance().getString(message, sessionName);

            }else if(message == R.string.class_error_client_already_booked){
                errorMessage = Application.requireInstance().getString(message);
            }else{
                switch (message) {
                    case R.string.appointment_error_default:
                        errorMessage = Application.requireInstance().getString(message, sessionName, response.getErrorString());
                        break;
                    case R.string.appointment_invalid_time:
                        errorMessage = Application.requireInstance().getString(R.string.appointment_invalid_time);
                        break;
                    case R.string.appointment_late_cancel_no_visits:
                        // The late-cancel message names the business from stored contact info, or
                        // the app name when location info or contact info is missing.
                        AppPreferences appPreferences = AppPreferences.getInstance(Application.requireInstance());
                        String businessName = null;
                        if(appPreferences.getLocationInfo() != null && appPreferences.getLocationInfo().getContactInfo() != null ){
                            businessName = appPreferences.getLocationInfo().getContactInfo().getTitle();
                        }else {
                            businessName = Application.requireInstance().getString(R.string.app_name);
                        }
                        errorMessage = Application.requireInstance().getString(R.string.appointment_late_cancel_no_visits, sessionName, businessName);
                        break;
                    case R.string.appointment_late_cancel_warning_msg:
                        // A late-cancel warning is shown by resource id through showErrorMessage;
                        // setting the message to null skips the onServiceError step below.
                        errorMessage = null;
                        if(getListener() != null) {
                            getListener().showErrorMessage(message);
                        }
                        break;
                    // Unlisted resources leave the message empty, so the step below still calls
                    // onServiceError, but with a null exception.
                    default:
                        break;
                }
            }

            //We have an error to display
            if(errorMessage != null) {
                // The formatted message, not the raw server text, is what gets logged here.
                params.put("ErrorMessage", errorMessage);

                ServiceException exception = null;
                if (!StringUtils.isEmpty(errorMessage)) {
                    exception = new ServiceException(errorMessage);
                }

                if(getListener() != null){
                    getListener().onServiceError(exception) ;
                }
            }
        }

        // Logged for every cancellation reply, including successes and warnings.
        Analytics.getInstance().logEvent("AddOrUpdateAppointmentsCancel", params);
    }
}
