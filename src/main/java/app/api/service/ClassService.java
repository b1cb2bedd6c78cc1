/*
 * Issues class-related API calls through the shared ApiClient: booking a client into a class,
 * listing favourite or searched classes, reading payment status and service categories, and
 * cancelling bookings. Every method picks a URL from ApiUtils, adds package headers from the
 * package id, forwards the caller's listeners and returns the request so it can be tracked or
 * cancelled. Most URLs embed the id from ApiClient.getCurrentUser(), so those calls need a
 * signed-in user; among the methods that read the user, only searchClasses copes with its absence.
 */
package app.api.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.ServiceCategory;
import com.galrelor.android.util.api.request.ApiRequest;
import com.galrelor.android.util.api.request.CancellableTask;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.domain.ClassPaymentStatus;
import com.galrelor.domain.FavoriteClass;
import com.galrelor.domain.apiModels.AddClientToClassModel;

import java.util.Calendar;

public class ClassService {

    private ApiClient api;

    public ClassService(ApiClient api) {
        // Called only for its side effect; the returned Application is not kept.
        Application.requireInstance();
        this.api = api;
    }

    /**
     * Wraps the class id in an AddClientToClassModel sent as the POST body, while the current
     * user's id goes into the URL.
     */
    public ApiRequest<Void> addClientToClass(String packageId,
                                    long id,
                                    Response.Listener<Void> listener,
                                    Response.ErrorListener errorListener) {

        AddClientToClassModel model = new AddClientToClassModel(id);

        return api.sendRequestWithBody(Request.Method.POST,
                ApiUtils.getAddClientToClassUrl(ApiClient.getCurrentUser().getId()),
                Void.class,
                ApiUtils.getPackageHeaders(packageId),
                model, listener, errorListener);
    }

    /**
     * Same body, headers and listeners as addClientToClass; only the URL differs, coming from
     * getAddClientToClassDirectUrl.
     */
    public ApiRequest<Void> addClientToClassDirect(String packageId,
                                    long id,
                                    Response.Listener<Void> listener,
                                    Response.ErrorListener errorListener) {

        AddClientToClassModel model = new AddClientToClassModel(id);

        return api.sendRequestWithBody(Request.Method.POST,
                ApiUtils.getAddClientToClassDirectUrl(ApiClient.getCurrentUser().getId()),
                Void.class,
                ApiUtils.getPackageHeaders(packageId),
                model, listener, errorListener);
    }

    /**
     * Reuses the class search URL with every filter null except the limit and the current user's
     * id; the provider string is passed as the package id for the headers.
     */
    public ApiRequest<FavoriteClass[]> getFavoriteClasses(String provider,
                                                 int limit,
                                                 Response.Listener<FavoriteClass[]> listener,
                                                 Response.ErrorListener errorListener) {

        return api.sendRequest(Request.Method.GET,
                ApiUtils.getClassSearchUrl(null, null, null, null, limit,
                        null, null, ApiClient.getCurrentUser().getId(), null),
                FavoriteClass[].class,
                ApiUtils.getPackageHeaders(provider),
                listener, errorListener);
    }

    public ApiRequest<FavoriteClass[]> searchClasses(String packageId,
                                            String searchText,
                                            Calendar startDate,
                                            Calendar endDate,
                                            int[] staffIds,
                                            Integer locationId,
                                            Integer classDescriptionId,
                                            Response.Listener<FavoriteClass[]> listener,
                                            Response.ErrorListener errorListener) {

        // Falls back to user id 0 when nobody is signed in, so the search URL can still be built;
        // for example, with no current user the URL carries 0 as the user id.
        final int currentUserId = ApiClient.getCurrentUser() != null ? ApiClient.getCurrentUser().getId() : 0;
        // Passes null for the limit and false for the last argument, whereas getFavoriteClasses
        // sets the limit and leaves that argument null.
        return api.sendRequest(Request.Method.GET,
                ApiUtils.getClassSearchUrl(searchText, locationId, classDescriptionId, staffIds, null, startDate, endDate, currentUserId, false),
                FavoriteClass[].class,
                ApiUtils.getPackageHeaders(packageId),
                listener, errorListener);
    }

    /**
     * Both the class id and the current user's id go into the URL; the response is mapped to
     * ClassPaymentStatus.
     */
    public ApiRequest<ClassPaymentStatus> getClassPaymentStatus(String packageId,
                                                       int classId,
                                                       Response.Listener<ClassPaymentStatus> listener,
                                                       Response.ErrorListener errorListener) {

        return api.sendRequest(Request.Method.GET,
                ApiUtils.getClassPaymentStatusUrl(classId, ApiClient.getCurrentUser().getId()),
                ClassPaymentStatus.class,
                ApiUtils.getPackageHeaders(packageId),
                listener, errorListener);
    }

    /**
     * Needs no user id: the URL is fixed and only the package headers vary between calls.
     */
    public CancellableTask<ServiceCategory[]> getServiceCategories(String packageId,
                                                                   Response.Listener<ServiceCategory[]> listener,
                                                                   Response.ErrorListener errorListener) {
        return api.sendRequest(Request.Method.GET,
                               ApiUtils.getServiceCategoriesUrl(),
                               ServiceCategory[].class,
                               ApiUtils.getPackageHeaders(packageId),
                               listener, errorListener);
    }

    /**
     * Cancel a booking for the passed classId and the current user.
     *
     * @param packageId     Unique identifier of the package.
     * @param classId       ClassId of the class that we want to cancel the booking.
     * @param listener      Listener called when the request completes.
     * @param errorListener Error listener called when the request is responding to an error.
     * @return Instance of Request.
     */
    public ApiRequest<Void> cancelClassBooking(String packageId, long classId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        return api.sendRequest(Request.Method.DELETE, ApiUtils.getCancelClassBookingUrl(ApiClient.getCurrentUser().getId(), classId), Void.class, ApiUtils.getPackageHeaders(packageId), listener, errorListener);
    }

    /**
     * Takes classId before packageId, the reverse of cancelClassBooking, and uses the by-id cancel
     * URL; both send a DELETE with the current user's id in the URL.
     */
    public ApiRequest<Void> cancelClassBookingById(long classId, String packageId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        return api.sendRequest(Request.Method.DELETE, ApiUtils.getCancelClassBookingByIdUrl(ApiClient.getCurrentUser().getId(), classId), Void.class, ApiUtils.getPackageHeaders(packageId), listener, errorListener);
    }
}
