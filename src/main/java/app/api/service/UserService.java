/*
 * Issues the user-related backend calls: fetching and looking up users, the user's sites, visits,
 * billing info, countries and provinces, and actions such as cancelling a visit, linking a site,
 * registering a push token, sending a verification email and syncing the user. Each method builds
 * a Volley request and sends it in one of two ways. One is the ApiClient token path (sendRequest,
 * sendRequestWithBody or addAuthorizedRequest), which adds a bearer token and may refresh it. The
 * other puts the request straight onto the shared queue, with headers made from default values or
 * a token the caller passes in. Results go only to the caller's listeners; nothing is stored here.
 */
package app.api.service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.PagedResponse;
import com.weldaza.fma.core.data.remote.model.Visit;
import com.google.gson.reflect.TypeToken;
import com.galrelor.android.api.sales.model.payments.BillingInfoItem;
import com.galrelor.android.util.JsonUtils;
import com.galrelor.android.util.api.request.GsonRequest;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.domain.Token;
import com.galrelor.domain.User;
import com.galrelor.domain.UserSite;
import com.galrelor.domain.WorldRegionCountry;
import com.galrelor.domain.WorldRegionProvince;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.session.UserSession;

import java.util.Map;

@Instrumented
public class UserService {

    /**
     * Client shared with the other services; used for its queue and its token handling.
     */
    private ApiClient apiClient;
    /**
     * Application context, read when the service is built and passed to addAuthorizedRequest for
     * its network check.
     */
    private Context context = Application.requireInstance();

    public UserService(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Sent straight to the queue with headers built from the given token, so no session token is
     * read or refreshed; the URL is built from the token string.
     */
    public void fetchUserByToken(String token, Token payload, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.GET, ApiUtils.getUserByTokenUrl(token),
                Void.class, ApiUtils.getHeadersForToken(payload),
                listener, errorListener);

        request.setTag(ApiClient.getCurrentActivity());
        apiClient.getRequestQueue().add(request);
    }

    /**
     * Goes through the token path; the URL uses the current user's id, taken from an empty User
     * when no one is signed in.
     */
    public void getBillingInfo(Response.Listener<BillingInfoItem[]> listener, Response.ErrorListener errorListener) {
        apiClient.sendRequest(Request.Method.GET, ApiUtils.getBillingInfoUrl(getCurrentUser().getId()),
                BillingInfoItem[].class, ApiUtils.getDefaultHeaders(),
                listener, errorListener);
    }

    /**
     * Headers are built from the session token, and addAuthorizedRequest also adds an
     * Authorization header after any refresh.
     */
    public Request<WorldRegionCountry[]> getCountries(Response.Listener<WorldRegionCountry[]> listener, Response.ErrorListener errorListener) {
        GsonRequest<WorldRegionCountry[]> countriesRequest = new GsonRequest<>(Request.Method.GET, ApiUtils.getCountriesUrl(), WorldRegionCountry[].class,
                ApiUtils.getHeadersForToken(UserSession.getToken()), listener, errorListener);

        countriesRequest.setTag(ApiClient.getCurrentActivity());
        apiClient.addAuthorizedRequest(countriesRequest, context);
        countriesRequest.setShouldCache(true);
        return countriesRequest;
    }

    /**
     * Caching is set before sending, and the current activity, rather than the application
     * context, is passed for the network check.
     */
    public Request<WorldRegionProvince[]> getProvinces(WorldRegionCountry country, Response.Listener<WorldRegionProvince[]> listener, Response.ErrorListener errorListener) {
        GsonRequest<WorldRegionProvince[]> provincesRequest = new GsonRequest<>(Request.Method.GET, ApiUtils.getProvincesUrl(country.getId()), WorldRegionProvince[].class,
                ApiUtils.getHeadersForToken(UserSession.getToken()), listener, errorListener);

        provincesRequest.setTag(ApiClient.getCurrentActivity());
        provincesRequest.setShouldCache(true);
        apiClient.addAuthorizedRequest(provincesRequest, ApiClient.getCurrentActivity());
        return provincesRequest;
    }

    /**
     * Returns a new empty User when no one is signed in, so callers can read its id without a null
     * check.
     */
    public User getCurrentUser() {
        User user = UserSession.getUser();
        if (user == null) {
            user = new User();
        }
        return user;
    }


    /**
     * Sent through addAuthorizedRequest, so like the other session calls it waits for, or starts,
     * a token refresh.
     */
    public void getUser(Response.Listener<User> listener, Response.ErrorListener errorListener) {
        GsonRequest<User> request = new GsonRequest<>(Request.Method.GET, ApiUtils.getUserUrl(),
                User.class, ApiUtils.getDefaultHeaders(), listener, errorListener);

        request.setTag(ApiClient.getCurrentActivity());
        apiClient.addAuthorizedRequest(request, context);
    }


    public GsonRequest getUserSites(Response.Listener<UserSite[]> listener, Response.ErrorListener errorListener
    ) {
        return apiClient.sendRequest(Request.Method.GET, ApiUtils.getUserSitesUrl(),
                UserSite[].class, ApiUtils.getDefaultHeaders(),
                listener, errorListener);
    }


    /**
     * The response type is passed as a Type built by TypeToken for PagedResponse of Visit, because
     * a Class object cannot carry the generic argument. Caching is off, so each call fetches the
     * visits afresh.
     */
    public Request<PagedResponse<Visit>> getVisits(Map<String, Object> params, Response.Listener<PagedResponse<Visit>> listener, Response.ErrorListener errorListener) {

        GsonRequest<PagedResponse<Visit>> request = new GsonRequest<>(Request.Method.GET,
                ApiUtils.getVisitsUrl(getCurrentUser().getId(), params),
                ApiUtils.getHeadersForToken(UserSession.getToken()), TypeToken.getParameterized(PagedResponse.class, Visit.class).getType(),
                listener, errorListener);

        request.setTag(ApiClient.getCurrentActivity());
        request.setShouldCache(false);
        apiClient.addAuthorizedRequest(request, ApiClient.getCurrentActivity());
        return request;
    }

    /**
     * DELETE on the visit under the current user's id, sent through the token path.
     */
    public void cancelVisit(long visitId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {

        apiClient.sendRequest(Request.Method.DELETE,
                ApiUtils.getVisitUrl(getCurrentUser().getId(), visitId),
                Void.class,
                ApiUtils.getDefaultHeaders(), listener, errorListener);
    }

    /**
     * The site id goes into the custom headers, and a null siteId becomes the string "null"
     * through String.valueOf. The empty body string gives a POST with no content.
     */
    public void updateUserSite(long userSiteId, Long siteId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        GsonRequest<Void> updateSiteRequest = new GsonRequest<>(Request.Method.POST, ApiUtils.getUserSiteUrl(userSiteId),
                Void.class, ApiUtils.getCustomHeaders(String.valueOf(siteId)), "", listener, errorListener);

        updateSiteRequest.setTag(ApiClient.getCurrentActivity());
        apiClient.addAuthorizedRequest(updateSiteRequest, context);
    }

    /**
     * Sent directly, with headers built from the push token, while the user's access token is
     * wrapped into the JSON body by JsonUtils; no session refresh is involved.
     */
    public void registerPushToken(String pushToken, Token userToken, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        String jsonToken = JsonUtils.toJsonBody(userToken.getAccessToken());

        GsonRequest<Void> registerRequest =
                new GsonRequest<>(
                        Request.Method.POST,
                        ApiUtils.getPushRegistrationUrl(),
                        Void.class,
                        ApiUtils.getCustomHeaders(pushToken),
                        jsonToken, listener, errorListener);
        registerRequest.setTag(ApiClient.getCurrentActivity());
        apiClient.getRequestQueue().add(registerRequest);
    }


    public void sendVerificationEmail(Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // If the user is not logged in, there will be nobody to verify.
        int userId = getCurrentUser().getId();

        // An id of 0 is rejected before any request is built; with a null errorListener the
        // failure produces no callback.
        if (userId == 0) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("Invalid User"));
            }
            return;
        }

        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST,
                ApiUtils.getVerificationEmailUrl(userId), Void.class,
                ApiUtils.getDefaultHeaders(), "",
                listener, errorListener);
        request.setIgnoreResponseBody(true);
        request.setTag(ApiClient.getCurrentActivity());
        // Sent directly to the queue with default headers, without going through the token path.
        apiClient.getRequestQueue().add(request);
    }

    /**
     * Succeeds when a Connect user with this username exists; a 404 means there is none.
     */
    public void lookupUser(String username, Token token, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // Headers come from the caller's token, and the request goes straight to the queue, so the
        // session token is neither read nor refreshed.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.GET, ApiUtils.getUserLookupUrl(username),
                Void.class, ApiUtils.getHeadersForToken(token), listener, errorListener);
        request.setTag(ApiClient.getCurrentActivity());
        apiClient.getRequestQueue().add(request);
    }

    /**
     * Links the user of the token to the site, creating the user's client there.
     */
    public void syncUserSite(String siteId, Token token, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // Headers combine the given token and site id; sent directly, so the session token is
        // neither read nor refreshed.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST, ApiUtils.getUserSitesUrl(),
                Void.class, ApiUtils.getAuthorizedHeaders(token, siteId), "", listener, errorListener);
        request.setTag(ApiClient.getCurrentActivity());
        apiClient.getRequestQueue().add(request);
    }

    /**
     * Has the backend bring the current user up to date with the user's sites.
     */
    public void syncUser(Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        // The empty string is not left out: sendRequestWithBody skips serialization only for null,
        // so Gson sends it as the JSON text "" (two quote characters).
        apiClient.sendRequestWithBody(Request.Method.POST, ApiUtils.getUserSyncUrl(), Void.class,
                ApiUtils.getDefaultHeaders(), "", listener, errorListener);
    }
}
