/*
 * Runs the enrollment search through the shared ApiClient, turning the optional filters into a
 * search URL via ApiUtils and mapping the response to an Enrollment array delivered to the
 * caller's listeners. Unlike the other services here, its constructor does not touch the
 * Application instance.
 */
package app.api.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.android.util.api.request.ApiRequest;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.domain.Enrollment;

import java.util.Calendar;

public class EnrollmentService {

    private ApiClient api;

    public EnrollmentService(ApiClient api) {
        this.api = api;
    }

    public ApiRequest<Enrollment[]> searchEnrollments(String packageId,
                             Integer enrollmentId,
                             Calendar startDate,
                             Calendar endDate,
                             int[] locationIds,
                             Integer primaryProgramId,
                             Integer[] additionalProgramIds,
                             Integer skip,
                             Response.Listener<Enrollment[]> listener,
                             Response.ErrorListener errorListener) {

        // Uses 0 as the user id when no one is signed in, so building the URL never dereferences a
        // null user.
        final int currentUserId = ApiClient.getCurrentUser() != null ? ApiClient.getCurrentUser().getId() : 0;
        // Nullable filters such as enrollmentId, primaryProgramId and skip are passed through
        // unchanged for ApiUtils to place in the URL.
        return api.sendRequest(Request.Method.GET,
                ApiUtils.getEnrollmentSearchUrl(enrollmentId, primaryProgramId, locationIds,
                        additionalProgramIds, skip, startDate, endDate, currentUserId),
                Enrollment[].class,
                ApiUtils.getPackageHeaders(packageId),
                listener, errorListener);
    }
}
