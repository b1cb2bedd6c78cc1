/*
 * Keeps one shared Volley request queue and Gson instance for backend calls, hands out lazily
 * built service objects that all use this client, and attaches a bearer access token to authorized
 * requests. Authorized requests go through addAuthorizedRequest, which asks refreshToken for a
 * usable token. When the stored token needs refreshing, a POST to the token endpoint replaces it
 * in UserSession before the request is queued. While that refresh is in flight, requests whose
 * token still needs refresh are parked; finishRefresh clears the flag, and flushPendingRequests
 * then sends them with the new token or fails each with a 401. Session state is read from
 * UserSession on each call rather than kept here.
 */
package app.api.service;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.session.UserSession;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.weldaza.fma.Application;
import com.weldaza.fma.domainmapping.TokenParamMappers;
import com.weldaza.fma.util.Analytics;
import com.google.gson.Gson;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.android.util.api.auth.token.AccessToken;
import com.galrelor.android.util.api.auth.token.TokenRefresher;
import com.galrelor.android.util.api.request.ApiRequest;
import com.galrelor.android.util.api.request.FormRequest;
import com.galrelor.android.util.api.request.GsonRequest;
import com.galrelor.android.util.api.service.data.DataService;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.connect.utils.NetworkUtils;
import com.galrelor.domain.RefreshTokenModel;
import com.galrelor.domain.Token;
import com.galrelor.domain.User;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import timber.log.Timber;

/**
 * Implements the token refresher and data service interfaces, and is reached through getInstance
 * so that every service shares one queue and one refresh state.
 */
@Instrumented
public class ApiClient implements TokenRefresher, DataService {

    /**
     * Created on the first getInstance call, under the class lock.
     */
    private static ApiClient instance;

    /**
     * Queue that every request of this client goes through; built in the constructor and rebuilt
     * by getRequestQueue if it is null.
     */
    private RequestQueue requestQueue;
    private Gson gson;
    private AppointmentService appointmentService;
    private ClassService classService;
    private EnrollmentService enrollmentService;
    private SiteService siteService;
    private ReviewService reviewService;
    private TokenService tokenService;
    private UserService userService;
    /**
     * Requests parked while a refresh runs; each gets its Authorization header only when
     * flushPendingRequests sends it, or a 401 error if no token remains.
     */
    private ArrayList<ApiRequest<?>> auth401RequestsKeptHostage = new ArrayList<>();
    /**
     * True from the start of a token POST in refreshToken until finishRefresh; atomic so
     * isRefreshing can read it without the lock.
     */
    private AtomicBoolean refreshInProgress = new AtomicBoolean(false);
    /**
     * Callbacks told the current token after each flush that finds a token; addRefreshCallback
     * skips entries already present by equals.
     */
    private List<TaskCallback<AccessToken>> refreshCallbacks = new ArrayList<>();
    /**
     * Activity the services use as a request tag; static, so it is shared by all callers and
     * replaced by each setCurrentActivity call.
     */
    private static FragmentActivity currentActivity;

    /**
     * Private so instances come only from getInstance; the application object serves as the
     * queue's context.
     */
    private ApiClient() {
        gson = new Gson();
        initRequestQueue(Application.requireInstance());
    }

    public static FragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Synchronized so that two threads calling at once cannot build two clients with separate
     * queues and separate refresh state.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    /**
     * Never returns null: with no signed-in user it returns a new empty User.
     */
    public static User getCurrentUser() {
        User user = UserSession.getUser();

        if (user == null) {
            user = new User();
        }

        return user;
    }


    public static synchronized void setCurrentActivity(FragmentActivity activity) {
        ApiClient.currentActivity = activity;
    }

    public static synchronized void setAuthSuppressed(boolean authSuppressed) {
        // Does nothing.
    }

    public Gson getGson() {
        return gson;
    }


    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            initRequestQueue(Application.requireInstance());

        return requestQueue;
    }

    /**
     * Replaces the queue outright, so requests added afterwards go to the new queue while those
     * already added stay on the old one.
     */
    public void initRequestQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Each service getter builds its service once with this client and returns that same object
     * afterwards; synchronized so that concurrent first calls share one instance.
     */
    public synchronized AppointmentService getAppointmentService() {
        if (appointmentService == null) {
            appointmentService = new AppointmentService(this);
        }
        return appointmentService;
    }

    public synchronized ClassService getClassService() {
        if (classService == null) {
            classService = new ClassService(this);
        }
        return classService;
    }

    public synchronized EnrollmentService getEnrollmentService() {
        if (enrollmentService == null) {
            enrollmentService = new EnrollmentService(this);
        }
        return enrollmentService;
    }

    public synchronized SiteService getSiteService() {
        if (siteService == null) {
            siteService = new SiteService(this);
        }
        return siteService;
    }

    public synchronized ReviewService getReviewService() {
        if (reviewService == null) {
            reviewService = new ReviewService(this);
        }
        return reviewService;
    }

    public synchronized TokenService getTokenService() {
        if (tokenService == null) {
            tokenService = new TokenService(this);
        }
        return tokenService;
    }

    public synchronized UserService getUserService() {
        if (userService == null) {
            userService = new UserService(this);
        }
        return userService;
    }

    /**
     * The flag is cleared before flushing, so any request arriving during or after the flush sees
     * no refresh in progress and goes through refreshToken directly.
     */
    public void finishRefresh() {
        refreshInProgress.set(false);
        flushPendingRequests();
    }

    /**
     * Sends a request with a bearer token, refreshing the token first when needed. With no token,
     * the request fails at once with a 401 response. When the token needs refresh and a refresh is
     * already running, the request is parked until finishRefresh. Otherwise refreshToken either
     * passes the current token straight back or starts the refresh, and the request is queued once
     * a token arrives.
     */
    public synchronized void addAuthorizedRequest(final ApiRequest request, final Context context) {

        Token token = UserSession.getToken();
        if (token == null) {
            // whaaaat, no token?  Checkout, please.
            request.deliverError(new VolleyError(new NetworkResponse(401, null, false, 0, null)));
            return;
        }

        // Example: request A starts a refresh; requests B and C then arrive while the old token is
        // still stale, so both are parked and later sent by flushPendingRequests with the new
        // token.
        if (token.needsRefresh() && isRefreshing()) {
            Timber.d("Queueing request: %s", request.getUrl());
            auth401RequestsKeptHostage.add(request);
            return;
        }

        refreshToken(new Response.Listener<AccessToken>() {
            @Override
            public void onResponse(AccessToken response) {
                // On this path the header is added only once a token is known, so the request
                // never enters the queue without it.
                request.addHeader("Authorization", "Bearer " + response.getAccessToken());
                requestQueue.add(request);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The refresh failed, but the session may already hold a fresh token, so that
                // token is used if it no longer needs refresh.
                Token latestToken = UserSession.getToken();
                if (latestToken != null && !latestToken.needsRefresh()) {
                    request.addHeader("Authorization", "Bearer " + latestToken.getAccessToken());
                    ApiClient.this.requestQueue.add(request);
                } else {
                    // A failed refresh is treated as an expired session only when a network is
                    // available; offline, the original refresh error is passed on to the request
                    // instead.
                    if (NetworkUtils.isNetworkAvailable(context)) {

                        Map<String, String> analyticsParams = new HashMap<>();
                        analyticsParams.put("Action", "TokenExpired");
                        Analytics.getInstance().logEvent("Auth", analyticsParams);
                        Timber.d("Token received from refresh call is null, user must log out.");

                        // We still need to recover by scrapping the old token and getting an anonymous one
                        UserSession.logout();
                        // The anonymous token is requested after logout and stored through
                        // setAccessToken; the current request still fails with 401 below, whatever
                        // this call returns.
                        ApiClient.getInstance().getTokenService().requestAnonymousToken(UserSession::setAccessToken,
                                e -> Timber.e(e, "Couldn't get an access token, user must restart the app"));

                        VolleyError notAuthorizedError = new VolleyError(new NetworkResponse(401, null, false, 0, null));
                        request.deliverError(notAuthorizedError);
                    } else {
                        request.deliverError(error);
                    }
                }
            }
        });
    }

    @Override
    public boolean isRefreshing() {
        return refreshInProgress.get();
    }

    /**
     * Keeps each callback once; registered callbacks stay in the list and are called after every
     * flush that has a token.
     */
    @Override
    public void addRefreshCallback(TaskCallback callback) {
        if (!refreshCallbacks.contains(callback)) {
            refreshCallbacks.add(callback);
        }
    }

    /**
     * Gives listener a usable token. A token that does not need refresh is returned at once, on
     * the caller's thread. Otherwise the flag is raised, the refresh token is POSTed as form
     * parameters to the token endpoint, and the response replaces the session token. Both outcomes
     * end in finishRefresh, which releases the parked requests.
     */
    @Override
    public synchronized void refreshToken(Response.Listener<AccessToken> listener, Response.ErrorListener errorListener) {
        Token token = UserSession.getToken();
        if (token == null) {
            // whaaaat, no token?  Checkout, please.
            errorListener.onErrorResponse(new VolleyError(new NetworkResponse(401, null, false, 0, null)));
            return;
        }
        if (token.needsRefresh()) {

            refreshInProgress.set(true);

            // stateful is as stateful does, let's make the token local so we know what we were when
            // we were pure in heart
            final Token.TokenState tokenState = token.getState();
            Timber.d("Refreshing %1$s token...", tokenState.name());
            RefreshTokenModel refreshBody = new RefreshTokenModel(token.getRefreshToken());
            // Sent through addRequest, not addAuthorizedRequest, so the refresh call carries only
            // the token headers and cannot be parked behind its own refresh.
            addRequest(Request.Method.POST, ApiUtils.getTokenUrl(),
                    Token.class, ApiUtils.getTokenHeaders(),
                    TokenParamMappers.toParams(refreshBody),
                    new Response.Listener<Token>() {
                        @Override
                        public void onResponse(Token response) {
                            // A response without an access token is reported as a 500 error, and
                            // the session keeps its old token.
                            if (response == null || response.getAccessToken() == null) {
                                Timber.d("ERROR Refreshing user token: invalid response");
                                errorListener.onErrorResponse(new VolleyError(new NetworkResponse(500, null, false, 0, null)));
                            } else {
                                response.timeStamp();
                                response.setState(tokenState);
                                Timber.d("Refresh Token received");
                                // A user token goes back into the user slot; a token in any other
                                // state is stored through setAccessToken.
                                if (tokenState == Token.TokenState.User) {
                                    UserSession.setUserToken(response);
                                } else {
                                    UserSession.setAccessToken(response);
                                }
                                listener.onResponse(response);
                            }
                            // Runs on both branches, so a bad response still clears the flag and
                            // flushes the parked requests; with the old token still in the
                            // session, they are sent with it.
                            finishRefresh();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Timber.d("ERROR Refreshing user token");
                            errorListener.onErrorResponse(error);
                            finishRefresh();
                        }
                    });

        } else {
            // No refresh is needed: the listener runs synchronously before refreshToken returns,
            // and the flag is left unchanged.
            listener.onResponse(token);
        }

    }

    /**
     * Serializes the body object to JSON with the shared Gson through the instrumentation wrapper;
     * a null body gives a request with a null body string. It only builds the request, and the
     * caller must send it.
     */
    public <T> GsonRequest<T> buildRequest(int method, String url, Class<T> responseClass, Map<String, String> requestParams, Object requestBodyObject, Listener<T> listener, ErrorListener errorListener) {
        String requestBody = null;
        if (requestBodyObject != null) {
            Gson gson = getGson();
            requestBody = gson instanceof Gson ?
                    GsonInstrumentation.toJson(gson, requestBodyObject) :
                    gson.toJson(requestBodyObject);
        }
        return new GsonRequest<>(method, url, responseClass, requestParams, requestBody, listener, errorListener);
    }

    /**
     * With a token in the session, each parked request gets the current access token and is
     * queued, the list is emptied, and every registered callback is told the token. With no token,
     * each parked request fails with 401, and the callbacks are not called.
     */
    public synchronized void flushPendingRequests() {
        if (UserSession.getToken() != null) {
            for (ApiRequest<?> pendingRequest : auth401RequestsKeptHostage) {
                pendingRequest.addHeader("Authorization", "Bearer " + UserSession.getToken().getAccessToken());
                requestQueue.add(pendingRequest);
            }
            auth401RequestsKeptHostage.clear();
            for (TaskCallback<AccessToken> callback : refreshCallbacks) {
                callback.onTaskComplete(UserSession.getToken());
            }
        } else {
            for (ApiRequest<?> pendingRequest : auth401RequestsKeptHostage) {
                pendingRequest.deliverError(new VolleyError(new NetworkResponse(401, null, false, 0, null)));
            }
            auth401RequestsKeptHostage.clear();
        }
    }

    /**
     * Queues a form-encoded request directly, with the given headers and no token handling;
     * refreshToken relies on this for the token POST.
     */
    public <T> Request<T> addRequest(int method, String url,
                                     Class<T> responseClass, Map<String, String> requestParams,
                                     Map<String, String> header,
                                     Listener<T> listener, ErrorListener errorListener) {
        FormRequest<T> request = new FormRequest<>(method, url, responseClass,
                requestParams, header,
                listener, errorListener);
        requestQueue.add(request);
        return request;
    }

    /**
     * Same as sendRequestWithBody with a null body, so no JSON is serialized.
     */
    public <T> GsonRequest<T> sendRequest(int method, String url, Class<T> responseClass, Map<String, String> requestParams,
                                Listener<T> listener, ErrorListener errorListener) {
        return sendRequestWithBody(method, url, responseClass, requestParams, null, listener, errorListener);
    }

    /**
     * Builds the JSON request and sends it through the token path, using the application context
     * for the network check; the returned request may be queued, parked, or already failed with
     * 401.
     */
    public <T> GsonRequest<T> sendRequestWithBody(int method, String url, Class<T> responseClass,
                                        Map<String, String> requestParams, Object requestBodyObject,
                                        Listener<T> listener, ErrorListener errorListener) {
        GsonRequest<T> request = buildRequest(method, url, responseClass, requestParams, requestBodyObject, listener, errorListener);
        addAuthorizedRequest(request, Application.requireInstance());
        return request;
    }

}
