/*
 * Books classes, loads class schedules, favorites and class lists, and updates visits for a
 * fragment, reporting to a ClassView. Two booking paths share the inherited startBooking step:
 * addClients stages a multi-class request, and setSignupTarget stores one class id with a waitlist
 * flag. submitBooking later sends whichever is set. loadClasses feeds onClassesLoaded, which keeps
 * returned classes whose start times match dates from getReservationDates and passes their ids to
 * addClients. Other calls go straight to the shared ApiClient class service with success and error
 * lambdas. Callbacks lower the busy flag and mostly clear the state they used.
 */
package com.weldaza.fma.booking;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.request.soap.schedule.AddClientsToClassesRequest;
import com.weldaza.fma.request.soap.schedule.GetClassScheduleRequest;
import com.weldaza.fma.request.soap.schedule.GetClassesRequest;
import com.weldaza.fma.request.soap.schedule.UpdateClientVisitsRequest;
import com.weldaza.fma.util.CalendarUtils;
import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetClassScheduleResponse;
import com.weldaza.fma.model.GetClassesResponse;
import com.weldaza.fma.model.UpdateClientVisitsResponse;
import com.weldaza.fma.model.Visit;
import com.weldaza.willowlondon.R;
import com.galrelor.android.util.api.request.ApiRequest;
import com.galrelor.android.util.api.request.CancellableTask;
import com.galrelor.connect.utils.ModelConverter;
import com.galrelor.domain.ClassPaymentStatus;
import com.galrelor.domain.ClassTypeObject;
import com.galrelor.domain.FavoriteClass;

import app.session.UserSession;
import app.api.service.ApiClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ClassPresenter extends AccountValidationPresenter<AddClientsToClassesResponse, ClassPresenter.ClassView> {

    /**
     * Staged by addClients and sent by submitBooking; setSignupTarget clears it so the
     * single-class path is taken.
     */
    private AddClientsToClassesRequest pendingAddClientsRequest;
    /**
     * Held so that a new loadFavorites call can cancel the previous request.
     */
    private ApiRequest<FavoriteClass[]> pendingFavoritesRequest;
    private UpdateClientVisitsRequest pendingVisitRequest;
    private GetClassesRequest pendingClassesRequest;
    private GetClassScheduleRequest pendingScheduleRequest;
    /**
     * Created lazily by trackClass, destroyed in onDestroy, and included in isBusy.
     */
    private VisitCancelPresenter visitCancelPresenter;

    /**
     * Single-class signup target set by setSignupTarget. submitBooking consults it only when no
     * multi-class request is staged, and the signup and waitlist callbacks reset it together with
     * useWaitlist.
     */
    private Integer classId;
    private boolean useWaitlist;

    public ClassPresenter(Fragment fragment, AppPreferences appPreferences, ClassView listener) {
        super(fragment, appPreferences, listener);
    }

    public interface ClassView extends AccountValidationPresenter.AccountValidationListener {

        void onSignupSuccess(long classId);

        void onWaitlistSuccess(long classId);

        void onBookError(Exception e);

        void onFavoriteUpdated(boolean favorite);

        void onFavoriteError(Exception e);

        void onClassBooked();

        void onCheckoutReady();

        void onScheduleLoaded(ClassSchedule schedule);

        void onVisitError(Exception e);

        void onLoadError(Exception e);

        void onClassStatusUpdated(ClassTypeObject[] classTypes);

        void onClassesAdded(Integer[] classIds, boolean hasHomeClasses, AddClientsToClassesResponse addClientsToClassesResponse);

        void onVisitUpdated(com.galrelor.domain.Visit visit);
    }

    /**
     * Busy is raised before the request is built; replies go to onScheduleLoaded or
     * onScheduleError.
     */
    public void loadSchedule(ClassTypeObject classType) {
        final Integer classTypeId = classType.getClassTypeId();
        setBusy(true);
        pendingScheduleRequest = new GetClassScheduleRequest(
                classTypeId,
                classType.getStartDate(),
                classType.getEndDate(),
                (error) -> onScheduleError(error),
                (response) -> onScheduleLoaded(response));

        pendingScheduleRequest.enqueue();
    }

    /**
     * Reuses one VisitCancelPresenter and replaces its listener on each call.
     */
    public void trackClass(long sessionId, int siteId, VisitCancelPresenter.VisitCancelListener listener) {
        if (visitCancelPresenter == null) {
            visitCancelPresenter = new VisitCancelPresenter();
        }
        visitCancelPresenter.setListener(listener);
        visitCancelPresenter.cancelVisit(sessionId, siteId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (visitCancelPresenter != null) {
            visitCancelPresenter.onDestroy();
            visitCancelPresenter = null;
        }
    }

    @Override
    public boolean isBusy() {
        return super.isBusy() || (visitCancelPresenter != null && visitCancelPresenter.isLoading());
    }

    @Override
    protected void onCheckoutReady() {
        setBusy(false);
        if (getListener() != null)
            getListener().onCheckoutReady();
    }

    private void onScheduleError(VolleyError error) {
        pendingClassesRequest = null;
        setBusy(false);
        if (getListener() != null) {
            getListener().onLoadError(error);
        }
    }

    /**
     * A reply counts as loaded only when it succeeds and carries a schedule; otherwise the view
     * gets a no-classes error through onLoadError.
     */
    private void onScheduleLoaded(GetClassScheduleResponse response) {
        setBusy(false);
        if (response.isSuccess() && response.getClassSchedule() != null) {
            if (getListener() != null)
                getListener().onScheduleLoaded(response.getClassSchedule());
        }  else if (getListener() != null) {
            ServiceException exception = new ServiceException(Application.requireInstance().getString(R.string.dialog_no_classes_detected));
            getListener().onLoadError(exception);
        }
    }

    /**
     * The site comes from the credentials manager's location info. The favorite flag is not sent
     * and is only echoed back to the view on success.
     */
    public void updateFavorite(long classId, final boolean favorite) {
        String siteId = String.valueOf(Application.requireInstance().getCredentialsManager().getLocationInfo().getSiteId());
        setBusy(true) ;
        ApiClient.getInstance().getClassService().cancelClassBooking(siteId, classId, (v) -> onFavoriteUpdated(favorite, v), (e) -> onFavoriteError(e));
    }

    /**
     * Unlike updateFavorite, the site here comes from getDataManager().
     */
    public void bookClass(long classId) {
        String siteId = String.valueOf(getDataManager().getLocationInfo().getSiteId());
        setBusy(true) ;
        ApiClient.getInstance().getClassService().cancelClassBookingById(classId, siteId, (v) -> onClassBooked(v), (e) -> onBookError(e));
    }

    /**
     * Cancels any previous classes request first. The cross-regional lookup is on only when
     * location settings exist and do not disable it, so missing location info keeps it off. The
     * reply is filtered against selectedDates and classScheduleId in onClassesLoaded.
     */
    public void loadClasses(AppPreferences appPreferences, List<Date> selectedDates, Date startDate, Date endDate, Integer locationId, Integer classScheduleId) {
        if (pendingClassesRequest != null) {
            pendingClassesRequest.cancel();
        }

        boolean crossRegional = false;
        GymSettings settings = null;
        if(appPreferences.getLocationInfo() != null) {
            settings = appPreferences.getLocationInfo().getSettings();
        }

        if(settings != null && !settings.isCrossRegionalDisabled()){
            crossRegional = true;
        }
        setBusy(true);
        pendingClassesRequest = new GetClassesRequest(
                crossRegional,
                true,
                startDate,
                endDate,
                locationId,
                (error) -> onClassesError(error),
                (response) -> onClassesLoaded(classScheduleId, selectedDates, response));
        pendingClassesRequest.enqueue();
    }

    /**
     * Stages the request without sending it, then starts the inherited booking flow; submitBooking
     * enqueues it later, and busy stays raised meanwhile.
     */
    public void addClients(final Integer[] classIds, final boolean useWaitlist, final boolean isWaiver) {
        setBusy(true) ;
        pendingAddClientsRequest = new AddClientsToClassesRequest(
                classIds,
                useWaitlist,
                isWaiver,
                (error) -> onAddClientsError(error),
                (response) -> onAddClientsResponse(classIds, useWaitlist, response));
        startBooking();
    }

    public void loadFavorites(Integer type, Integer locationId) {
        ApiRequest<FavoriteClass[]> pending = this.pendingFavoritesRequest;
        if (null != pending) {
            pending.cancel();
        }

        // A locationId of 0 means the stored site is used. locationId is unboxed for the
        // comparison, so it must not be null.
        String siteId = locationId != 0 ? String.valueOf(locationId) : String.valueOf(getDataManager().getLocationInfo().getSiteId());
        setBusy(true) ;
        this.pendingFavoritesRequest = ApiClient.getInstance().getClassService().getFavoriteClasses(siteId, type, (favorites) -> onFavoritesLoaded(favorites), (error) -> onFavoritesError(error)) ;
    }

    /**
     * Dropping any staged multi-class request makes submitBooking choose this single-class target.
     */
    public void setSignupTarget(Integer classId, boolean useWaitlist) {
        this.pendingAddClientsRequest = null;
        this.classId = classId;
        this.useWaitlist = useWaitlist;
        startBooking();
    }

    public void refresh() {
        startBooking();
    }

    /**
     * Cancels the prior visit update. Only the first visit's site visit id is sent, and a null or
     * empty array sends nothing and leaves busy untouched.
     */
    public void updateVisits(com.galrelor.domain.Visit[] visits) {
        CancellableTask pending = this.pendingVisitRequest;
        if (pending != null) {
            pending.cancel();
        }

        if (visits != null && visits.length > 0) {
            setBusy(true);
            long sessionId = visits[0].getSiteVisitId();
            this.pendingVisitRequest = new UpdateClientVisitsRequest(sessionId, (error) -> onVisitError(error), (response) -> onVisitUpdated(response));
            this.pendingVisitRequest.enqueue();
        }

    }

    /**
     * Sends the staged multi-class request if present, otherwise signs up or waitlists the stored
     * class id, otherwise reports a retry error. A staged request stays in the field until its
     * callback clears it.
     */
    public void submitBooking() {
        setBusy(true);

        if (this.pendingAddClientsRequest != null) {
            this.pendingAddClientsRequest.enqueue();
        } else if (classId != null) {
            String siteId = String.valueOf(getDataManager().getLocationInfo().getSiteId());
            if (this.useWaitlist) {
                ApiClient.getInstance().getClassService().addClientToClassDirect(siteId, classId, (v) -> onWaitlistSuccess(v), (error) -> onWaitlistError(error));
            } else {
                ApiClient.getInstance().getClassService().addClientToClass(siteId, classId, (v) -> onSignupSuccess(v), (error) -> onSignupError(error));
            }
        } else {
            setBusy(false);
            if (getListener() != null) {
                ServiceException exception = new ServiceException(Application.requireInstance().getString(R.string.retry));
                getListener().onError(exception);
            }
        }
    }

    private void onAddClientsError(VolleyError error) {
        pendingAddClientsRequest = null;
        setBusy(false);
        if (getListener() != null) {
            getListener().onError(error);
        }
    }

    private void onAddClientsResponse(Integer[] classIds, boolean useWaitlist, AddClientsToClassesResponse response) {
        pendingAddClientsRequest = null;
        setBusy(false);
        if (getListener() != null) {
            getListener().onClassesAdded(classIds, useWaitlist, response);
        }
    }

    private void onVisitError(VolleyError error) {
        setBusy(false);
        if (getListener() != null) {
            getListener().onVisitError(error);
        }
    }

    private void onVisitUpdated(UpdateClientVisitsResponse response) {
        setBusy(false);

        if(response.isSuccess()){
            // Only the first returned visit is converted to the domain model and passed on.
            Visit visit = response.getVisits().get(0);
            if (getListener() != null) {
                getListener().onVisitUpdated(ModelConverter.toDomainVisit(visit));
            }
        } else {
            if (getListener() != null) {
                // An unsuccessful reply is reported as a ServiceException with no message.
                getListener().onVisitError(new ServiceException());
            }
        }
    }

    private void onClassesError(VolleyError error) {
        pendingClassesRequest = null;
        setBusy(false);
        if (getListener() != null) {
            getListener().onLoadError(error);
        }
    }

    private void onSignupError(VolleyError error) {
        // Both outcomes reset the signup target, so a later submitBooking without a new target or
        // staged request ends in the retry error.
        this.classId = null;
        this.useWaitlist = false;
        setBusy(false);
        if (getListener() != null) {
            getListener().onError(error);
        }
    }

    private void onSignupSuccess(Void response) {
        // The id is captured before the reset so the view receives the class that was booked.
        Integer id = classId;
        classId = null;
        useWaitlist = false;
        setBusy(false);
        if (getListener() != null) {
            getListener().onSignupSuccess(id);
        }
    }

    private void onWaitlistError(VolleyError error) {
        this.classId = null;
        this.useWaitlist = false;
        setBusy(false);
        if (getListener() != null) {
            getListener().onError(error);
        }
    }

    private void onWaitlistSuccess(Void response) {
        Integer id = classId;
        classId = null;
        useWaitlist = false;
        setBusy(false);
        if (getListener() != null) {
            getListener().onWaitlistSuccess(id);
        }
    }

    private void onFavoritesError(VolleyError error) {
        pendingFavoritesRequest = null;
        if (getListener() != null) {
            setBusy(false);
            getListener().onLoadError(error);
        }
    }

    private void onFavoritesLoaded(FavoriteClass[] favorites) {
        pendingFavoritesRequest = null;
        // When the first favorite is cross-regional and a user is logged in, busy stays raised
        // while its payment status is fetched. An empty array takes the plain path.
        if (favorites.length > 0 && favorites[0].isCrossRegional() && UserSession.isLoggedIn()) {
            checkPaymentStatus(favorites);
        } else {
            if (getListener() != null) {
                getListener().onClassStatusUpdated(favorites);
            }
            setBusy(false);
        }

    }

    /**
     * Only the first class's site and id are queried, matching the check in onFavoritesLoaded.
     */
    private void checkPaymentStatus(final ClassTypeObject[] classes) {
        ApiClient.getInstance().getClassService().getClassPaymentStatus(String.valueOf(classes[0].getLocation().getSiteId()),
                classes[0].getId(),
                (status) -> onPaymentStatus(classes, status),
                (error) -> onPaymentError(error));
    }

    private void onPaymentStatus(final ClassTypeObject[] classes, ClassPaymentStatus status) {
        // The first class is updated in place, then the whole array goes to the view.
        classes[0].updateClassStatusWithPaymentStatus(status);
        setBusy(false);
        if (getListener() != null) {
            getListener().onClassStatusUpdated(classes);
        }
    }

    private void onPaymentError(VolleyError error) {
        setBusy(false);
        if (getListener() != null) {
            getListener().onLoadError(error);
        }
    }

    private void onFavoriteUpdated(boolean favorite, Void v) {
        setBusy(false);
        if(getListener() != null) {
            getListener().onFavoriteUpdated(favorite);
        }
    }

    private void onFavoriteError(VolleyError error){
        setBusy(false);
        if(getListener() != null){
            getListener().onFavoriteError(error);
        }
    }

    private void onClassBooked(Void v){
        setBusy(false);
        if(getListener() != null){
            getListener().onClassBooked();
        }
    }

    private void onBookError(VolleyError error){
        setBusy(false);
        if(getListener() != null){
            getListener().onBookError(error);
        }
    }

    /**
     * Expands a repeat pattern into concrete start times from startDate through the end of
     * endDate's day. Each day flagged in daysOfWeek is walked forward from startDate at the
     * schedule's hour and minute. Steps are frequency weeks, or frequency times four weeks when
     * repeatTime is not the weeks label. Dates come out grouped by weekday, not sorted. For
     * example, startDate on a Wednesday, day Mon, frequency 2 in weeks and an 18:30 start give
     * Mondays at 18:30 every 14 days.
     */
    public static List<Date> getReservationDates(String[] days, String frequency, boolean[] daysOfWeek, String repeatTime, ClassSchedule schedule, Date startDate, Date endDate) {

        List<Date> scheduledDates = new ArrayList<>();

        Calendar scheduleCalendar = new GregorianCalendar();
        Calendar startTimeCalendar = new GregorianCalendar();
        // With no schedule start time, this calendar keeps the current day with its time cleared,
        // and hour and minute are taken from that.
        CalendarUtils.clearTime(startTimeCalendar);
        Calendar endTimeCalendar = new GregorianCalendar();
        endTimeCalendar.setTime(endDate);
        // The limit is the end of endDate's day, so slots on that day itself are kept.
        CalendarUtils.setEndOfDay(endTimeCalendar);

        if (schedule.getStartTime() != null) {
            startTimeCalendar.setTime(schedule.getStartTime());
        }

        // Parsed with Integer.valueOf, so a non-numeric frequency throws NumberFormatException.
        int weekFrequency = Integer.valueOf(frequency);

        String weeksConstant = Application.requireInstance().getString(R.string.class_signup_weeks);

        // Collects the flagged day names in order; days and daysOfWeek are parallel, so daysOfWeek
        // must be at least as long as days.
        String[] tempResult = new String[days.length];
        int count = 0;
        for (int i = 0; i < days.length; i++) {
            if (daysOfWeek[i]) {
                tempResult[count++] = days[i];
            }
        }

        String[] result = new String[count];
        System.arraycopy(tempResult, 0, result, 0, count);

        for (String day : result) {
            scheduleCalendar.setTime(startDate);
            CalendarUtils.clearTime(scheduleCalendar);

            // Only hour and minute are copied from the schedule start.
            scheduleCalendar.set(Calendar.HOUR_OF_DAY, startTimeCalendar.get(Calendar.HOUR_OF_DAY));
            scheduleCalendar.set(Calendar.MINUTE, (startTimeCalendar.get(Calendar.MINUTE)));

            // Align scheduleCalendar to match day
            advanceToWeekday(scheduleCalendar, day);

            // compareTo includes equality, so a slot exactly at the limit is still added.
            while (scheduleCalendar.compareTo(endTimeCalendar) <= 0) {
                scheduledDates.add(scheduleCalendar.getTime());

                // Signup days can occur weekly or monthly so we need to make sure we increase the weekFrequency by
                // the correct amount depending on the scheduling cycle
                if (weeksConstant.equals(repeatTime)) {
                    scheduleCalendar.add(Calendar.WEEK_OF_YEAR, weekFrequency);
                } else {
                    // Non-weekly cycles step frequency times four weeks; for example, frequency 1
                    // moves 28 days.
                    scheduleCalendar.add(Calendar.WEEK_OF_YEAR, weekFrequency * 4);
                }
            }
        }

        return scheduledDates;
    }

    /**
     * Returns true on the first scheduled date equal to the class start with its seconds and
     * milliseconds zeroed; an empty list gives false. Equality is exact to the millisecond, so
     * scheduled dates must also carry no seconds or milliseconds.
     */
    public static boolean matchesAnySchedule(ClassData classData, List<Date> scheduledDates) {
        boolean result = false;
        Date startTime = classData.getStartDateTime();

        Calendar classCalendar = new GregorianCalendar();
        classCalendar.setTime(startTime);
        classCalendar.set(Calendar.SECOND, 0);
        classCalendar.set(Calendar.MILLISECOND, 0);

        for (Date day : scheduledDates) {
            result |= classCalendar.getTime().equals(day);
            if (result) {
                break;
            }
        }

        return result;
    }

    private void onClassesLoaded(Integer classScheduleId, List<Date> scheduledDates, GetClassesResponse response) {
        pendingClassesRequest = null;

        List<ClassData> filteredClasses = new ArrayList<>();
        List<ClassData> classes = response.getClasses();

        if (classes.size() > 0) {
            for (ClassData classData : classes) {
                // A null classScheduleId keeps classes from any schedule.
                if ((classScheduleId == null || classScheduleId.equals(classData.getClassScheduleId())) &&
                        matchesAnySchedule(classData, scheduledDates)) {
                    filteredClasses.add(classData);
                }
            }
        }

        // Sorted with the response's date comparator before the ids are collected, since
        // getReservationDates groups dates by weekday.
        Collections.sort(filteredClasses, GetClassesResponse.getClassDataComparatorByDate());

        int size = filteredClasses.size();
        Integer[] ids = new Integer[size];
        for (int i = 0; i < size; i++) {
            ids[i] = filteredClasses.get(i).getId();
        }

        if (size > 0) {
            // Matches are booked without the waitlist and with the waiver flag set; addClients
            // only stages the request and keeps busy raised.
            addClients(ids, false, true);
        } else {
            ServiceException exception = new ServiceException(Application.requireInstance().getString(R.string.dialog_no_classes_detected));
            // Nothing matched, so busy is lowered and the view gets the no-classes error.
            setBusy(false);
            if (getListener() != null) {
                getListener().onLoadError(exception);
            }
        }
    }

    /**
     * Steps one day at a time until the default locale's abbreviated weekday name, from %ta,
     * matches targetDay ignoring case; a date already on that day is kept. targetDay must be such
     * a name or the loop does not end.
     */
    private static void advanceToWeekday(Calendar calendar, String targetDay) {
        while (!String.format("%ta", calendar.getTime()).equalsIgnoreCase(targetDay)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
