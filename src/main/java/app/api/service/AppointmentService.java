/*
 * Wraps two appointment calls around the shared ApiClient: fetching an appointment type visit and
 * cancelling an appointment. Each method builds its URL and package headers through ApiUtils and
 * hands the caller's listeners straight to sendRequest, so results and errors arrive
 * asynchronously on those listeners.
 */
package app.api.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.galrelor.android.util.api.request.CancellableTask;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.domain.AppointmentTypeVisit;

import app.session.UserSession;

public class AppointmentService {

    private ApiClient api;

    public AppointmentService(ApiClient api) {
        // Called only for its side effect; the returned Application is discarded, not stored.
        Application.requireInstance();
        this.api = api;
    }

    /**
     * Returns the handle from sendRequest so the caller can cancel the GET; the id string only
     * selects the package headers, while appointmentTypeId goes into the URL.
     */
    public CancellableTask<AppointmentTypeVisit> getAppointmentTypeVisit(String id,
                                                                         long appointmentTypeId,
                                                                         Response.Listener<AppointmentTypeVisit> listener,
                                                                         Response.ErrorListener errorListener) {

        return api.sendRequest(Request.Method.GET,
                ApiUtils.getAppointmentTypeVisitUrl(appointmentTypeId),
                AppointmentTypeVisit.class,
                ApiUtils.getPackageHeaders(id),
                listener, errorListener);
    }

    /**
     * Returns nothing, so the caller cannot cancel this DELETE; the URL combines the session
     * user's id with the appointment id, so UserSession.getUser() must be non-null here.
     */
    public void cancelAppointment(long id,
                           String packageId,
                           Response.Listener<Void> listener,
                           Response.ErrorListener errorListener) {

        api.sendRequest(Request.Method.DELETE,
                ApiUtils.getCancelAppointmentUrl(UserSession.getUser().getId(), id),
                Void.class, ApiUtils.getPackageHeaders(packageId),
                listener, errorListener);
    }
}
