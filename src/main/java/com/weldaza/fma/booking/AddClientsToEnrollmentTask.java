/*
 * Enrolls the client in a class schedule through a booking check run by the parent presenter.
 * enroll picks the drop date, startEnrollment stores a request and starts booking, and
 * onCheckoutReady, a hook of the parent, sends that stored request. Either request callback clears
 * the stored request and the busy state, then notifies the listener. The field enrollmentRequest
 * is the state shared between these steps.
 */
package com.weldaza.fma.booking;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.network.requests.site.AddClientsToEnrollmentsRequest;
import com.weldaza.fma.model.AddClientsToEnrollmentsResponse;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.willowlondon.R;

import java.util.Calendar;
import java.util.Date;

public class AddClientsToEnrollmentTask extends AccountValidationPresenter<AddClientsToEnrollmentsResponse, AddClientsToEnrollmentTask.EnrollmentListener> {
    public interface EnrollmentListener extends AccountValidationPresenter.AccountValidationListener {
        void onEnrolled(ClassSchedule classSchedule, AddClientsToEnrollmentsResponse response);
    }

    /**
     * Pending request: set before booking starts and cleared by either callback, so a non-null
     * value means one is waiting to be sent.
     */
    private AddClientsToEnrollmentsRequest enrollmentRequest;

    public AddClientsToEnrollmentTask(Fragment fragment, AppPreferences sessionInfo, EnrollmentListener listener) {
        super(fragment, sessionInfo, listener);
    }

    private void startEnrollment(final ClassSchedule classSchedule, final Date allowDroppingDate) {
        // The success lambda captures classSchedule so onEnrolled can report which class the
        // response belongs to.
        enrollmentRequest = new AddClientsToEnrollmentsRequest(classSchedule.getId(), allowDroppingDate, true,
                this::onEnrollmentError,
                (AddClientsToEnrollmentsResponse response) -> onEnrollmentSuccess(classSchedule, response));

        // The request is stored first so that onCheckoutReady finds it when the parent calls that
        // hook.
        startBooking();
    }

    private void onEnrollmentError(VolleyError error) {
        setBusy(false);
        enrollmentRequest = null;
        if (getListener() != null) {
            getListener().onError(error);
        }
    }

    private void onEnrollmentSuccess(final ClassSchedule classSchedule, AddClientsToEnrollmentsResponse response) {
        enrollmentRequest = null;
        setBusy(false);
        if (getListener() != null) {
            getListener().onEnrolled(classSchedule, response);
        }
    }

    @Override
    protected void onCheckoutReady() {
        if (enrollmentRequest != null) {
            setBusy(true);
            enrollmentRequest.enqueue();
        } else {
            setBusy(false);
            if (getListener() != null) {
                getListener().onError(new ServiceException(Application.requireInstance().getString(R.string.retry)));
            }
        }
    }

    /**
     * Public API
     */

    public void enroll(final ClassSchedule classSchedule) {
        Calendar now = Calendar.getInstance();
        Calendar scheduleDate = Calendar.getInstance();
        scheduleDate.setTime(classSchedule.getStartDate());

        Date allowDroppingDate = now.getTime();

        // A class that has not started yet sends null; otherwise the current time is sent.
        // Example: a class at 10:00 booked at 09:00 sends null, and booked at 10:30 sends 10:30.
        if (now.before(scheduleDate)) {
            allowDroppingDate = null;
        }
        startEnrollment(classSchedule, allowDroppingDate);
    }
}
