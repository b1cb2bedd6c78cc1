/*
 * Validates a user account against remote services and reports each outcome through one
 * AccountValidationListener. startLogin gets an anonymous token and looks the user up. On success
 * it logs in with the credentials, checks the user's sites for the current location's auth scope,
 * links that site if it is absent, and then fetches the user. A 404 from the lookup, or a 401 from
 * the login when retryOnUnauthorized is set, leads to a token login that ends in a conversion or
 * account-exists callback. The connect methods decide from stored settings whether to check sites
 * before enqueuing a client request, and they save its result in AppPreferences.
 */
package com.weldaza.fma.booking;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.error.LoginErrorException;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.feature.navigation.account.AccountValidationListener;
import com.weldaza.fma.network.requests.site.GetClientRequest;
import com.weldaza.fma.model.Client;
import com.weldaza.fma.model.GetClientsResponse;
import com.weldaza.fma.model.WapGlobalSettings;
import com.weldaza.fma.util.StringUtils;
import com.weldaza.willowlondon.R;
import com.galrelor.domain.EngageUser;
import com.galrelor.domain.Token;
import com.galrelor.domain.User;
import com.galrelor.domain.UserSite;

import app.session.UserSession;
import app.api.service.ApiClient;
import app.api.service.AuthSession;

import java.util.List;
import timber.log.Timber;

public class ClientLoginTask extends BasePresenter {

    /**
     * Declares no methods, and setListener ignores whatever it is given.
     */
    public interface SessionListener {

    }

    /**
     * Only one of activity and fragment is set, depending on the constructor; getContext tries
     * activity first.
     */
    private Activity activity;
    private Fragment fragment;
    /**
     * Holds the client request in flight. startClientLoad cancels an earlier one before replacing
     * it, and both of its completion handlers set this back to null.
     */
    private GetClientRequest clientsTask;
    private AppPreferences session;
    private AccountValidationListener callback;
    /**
     * When true, a 401 from the credential login is treated as an existing account instead of a
     * login error; the constructors set it to false.
     */
    private boolean retryOnUnauthorized;

    /**
     * Chains to the base constructor and then keeps the fragment, whose activity supplies the
     * context for messages.
     */
    public ClientLoginTask(AppPreferences session, Fragment fragment, AccountValidationListener callback) {
        this(session, callback);
        this.fragment = fragment;
    }

    public ClientLoginTask(AppPreferences session, Activity activity, AccountValidationListener callback) {
        this(session, callback);
        this.activity = activity;
    }

    /**
     * Without an activity or fragment, getContext falls back to the application instance.
     */
    public ClientLoginTask(AppPreferences session, AccountValidationListener callback) {
        this.session = session;
        this.callback = callback;
        retryOnUnauthorized = false;
    }

    public void setListener(SessionListener listener) {
        // No-op.
    }

    @Override
    public void detach() {
        // Passes null to the no-op setListener, so detaching changes no state of this object.
        setListener(null);
    }

    @Override
    public void attach() {
        super.attach();
        // A null AppPreferences given to a constructor is replaced here by the shared instance, so
        // code that reads session before attach needs a non-null one.
        if (session == null) {
            session = AppPreferences.getInstance(getContext());
        }
    }

    /**
     * Fetches the current user when logged in, otherwise notifies an anonymous session.
     */
    public void syncUserInfo() {
        if (UserSession.isLoggedIn()) {
            // On success the user is stored and reported with a null error. On failure,
            // finishConnect reports the Volley error.
            ApiClient.getInstance().getUserService().getUser(
                user -> onUserConnected(user),
                error -> onConnectError(error));
        } else {
            notifyAnonymous();
        }
    }

    private void onUserConnected(User user) {
        UserSession.setUser(user);
        // Only the user stays in the session; the cached client is cleared.
        session.setClient(null);
        notifyConnectFinished(user);
    }

    private void onConnectError(VolleyError error) {
        // No user is reported. If the Volley error is null, finishConnect substitutes the
        // invalid-login message.
        finishConnect(null, error);
    }

    private void onLoginSuccess(String username, String password, Void ignore) {
        // A successful lookup moves on to the credential login; the Void result carries nothing.
        requestLogin(username, password, false);
    }

    private void handleLoginError(String username, String password, VolleyError error) {
        boolean needToSubscribeClient = false;
        // Only an HTTP 404 from the lookup sends the user to registration. A null error, a missing
        // response or any other status clears both the client and the user and ends with that
        // error.
        if (error != null && error.networkResponse != null) {
            if (error.networkResponse.statusCode == 404) {
                needToSubscribeClient = true;
            }
        }

        if (needToSubscribeClient) {
            registerClient(username, password, false);
        } else {
            session.setClient(null);
            UserSession.setUser(null);
            finishConnect(null, error);
        }
    }

    private void finishConnect(User user, Exception error) {
        // A null error is replaced with the generic invalid-login message, so every listener call
        // from this method gets a non-null error.
        if (error == null) {
            error = new ServiceException(getContext().getString(R.string.dialog_invalid_login_message));
        }

        if (callback != null) {
            callback.validationConnectFinished(user, error);
        }
    }

    private void authenticate(String username, String password, Token token) {
        // The token is stored before the check. Both username and password must be non-empty.
        // retryOrLogin calls startLogin(null, null), which therefore only stores the token and
        // reports an anonymous session.
        UserSession.setAccessToken(token);
        if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)) {
            ApiClient.getInstance().getUserService().lookupUser(username, token,
                result -> onLoginSuccess(username, password, result),
                error -> handleLoginError(username, password, error));
        } else {
            session.setClient(null);
            notifyAnonymous();
        }
    }

    /**
     * A token failure is reported as the generic network error with no user, and the Volley error
     * itself is not passed on.
     */
    private void onTokenError(VolleyError error) {
        session.setClient(null);
        finishWithNetworkError(null);
    }

    public void startLogin(String username, String password) {
        // validationWillStart is sent before any network call is made.
        if (callback != null) {
            callback.validationWillStart();
        }

        // Every later step of this login chain runs from these callbacks.
        ApiClient.getInstance().getTokenService().requestAnonymousToken(
            token -> authenticate(username, password, token),
            error -> onTokenError(error));

    }

    public void retryOrLogin() {
        // A logged-in session only refreshes the user. Otherwise a login without credentials ends
        // in validationAnonymous or a network error.
        if (UserSession.isLoggedIn()) {
            syncUserInfo();
        } else {
            startLogin(null, null);
        }
    }


    private void finishWithNetworkError(User user) {
        // Reported through the connect callback, unlike the subscriber callbacks used by the
        // client-load path.
        Exception error = new Exception(getContext().getString(R.string.network_operation_error));
        if (callback != null) {
            callback.validationConnectFinished(user, error);
        }
    }

    /**
     * Reports to the listener given to loadClientFlow, which may differ from the constructor's
     * callback. The response's client is saved and passed on with a null error.
     */
    private void onClientLoaded(final AccountValidationListener listener, GetClientsResponse response) {
        Client client = response.getClient();
        clientsTask = null;
        session.setClient(client);
        if (listener != null) {
            listener.validationSubscriberFinished(client, null);
        }
    }

    private void onClientLoadError(final AccountValidationListener listener, VolleyError error) {
        clientsTask = null;
        session.setClient(null);
        // A status from 100 to 199 finishes with neither a client nor an error. Any other failure,
        // including one with no network response, is wrapped in a server-data ServiceException.
        // For example, 101 gives (null, null) and 500 gives (null, exception).
        if (error.networkResponse != null
            && (error.networkResponse.statusCode < 200) && (error.networkResponse.statusCode >= 100)) {
            // Informational (1xx) responses finish without a client and without an error
            clientsTask = null;
            session.setClient(null);

            if (listener != null) {
                listener.validationSubscriberFinished(null, null);
            }
        } else {
            ServiceException exception = new ServiceException(getContext()
                .getString(R.string.server_data_error), error);

            if (listener != null) {
                listener.validationSubscriberFinished(null, exception);
            }
        }
    }

    private void finishSubscriber(Client client, Exception error) {
        Exception finishError;

        // A Volley error becomes a LoginErrorException. Anything else, including null, gets the
        // invalid-login message with the original error as its cause.
        if (error instanceof VolleyError) {
            finishError = new LoginErrorException((VolleyError) error);
        } else {
            finishError = new ServiceException(getContext().getString(R.string.dialog_invalid_login_message), error);
        }

        if (callback != null) {
            callback.validationSubscriberFinished(client, finishError);
        }
    }

    private void notifyAnonymous() {
        if (callback != null) {
            callback.validationAnonymous();
        }
    }

    /**
     * Unlike notifyAnonymous, this notifies the listener passed into the client-load flow rather
     * than the constructor's callback.
     */
    private void notifyAnonymousTo(final AccountValidationListener listener) {
        if (listener != null) {
            listener.validationAnonymous();
        }
    }

    private void notifyConnectFinished(User user) {
        if (callback != null) {
            callback.validationConnectFinished(user, null);
        }
    }

    ///////////////////////////////////////////////////
    //
    // API
    //
    ///////////////////////////////////////////////////

    /**
     * Basic connect logic to login.
     */
    public void connect() {
        // Same as connectWithAutoSync(false), reporting to the constructor's callback.
        connectWithAutoSync(false);
    }

    /**
     * Basic connect logic to login with forced auto-sync if needed.
     */
    public void connectWithAutoSync(boolean autoSync) {
        loadClientFlow(autoSync, callback);
    }


    public void loadClientFlow(boolean autoSync, final AccountValidationListener listener) {
        GymSettings gymSettings = null;
        // Location info may be absent. In that case gymSettings stays null and account creation
        // counts as disabled.
        if (session.getLocationInfo() != null) {
            gymSettings = session.getLocationInfo().getSettings();
        }
        WapGlobalSettings settings = session.getGlobalSettings();
        // A null deferAddUser setting counts as false.
        boolean deferAddUser = (settings != null && settings.getDeferAddUser() != null) ? settings.getDeferAddUser() : false;
        boolean createOnConnectAccount = (gymSettings == null) ? false : gymSettings.getEnableCreateAccount();
        // needsSite is true only when adding users is not deferred, the location allows account
        // creation and the preferences report no login. For example, with deferAddUser null,
        // account creation enabled and no login, sites are checked first. Note that login here is
        // read from AppPreferences, while startClientLoad reads UserSession.
        boolean needsSite =  !deferAddUser && createOnConnectAccount && !session.isLoggedIn();
        loadClientIfNeeded(autoSync, needsSite, listener);
    }

    /**
     *  Client loading logic to auto connect or fetch client.
     */
    public void loadClientIfNeeded(boolean autoSync, boolean needsSite, final AccountValidationListener listener) {
        if (needsSite) {
            // With a site check, the client request is created only after the sites arrive or the
            // fetch fails.
            AuthSession.getInstance().getUserSites(
                sites -> onSitesChecked(autoSync, listener, sites),
                error -> onSitesFetchError(autoSync, listener, error));
        } else {
            startClientLoad(autoSync, listener, false);
        }
    }

    private void onSitesChecked(boolean autoSync, AccountValidationListener listener, List<UserSite> userSites) {
        // A link account is asked for when none of the user's sites has the location's auth scope
        // as its integer id.
        boolean createLinkRequired = !containsSite(userSites, session.getLocationInfoOrEmpty().getAuthScope());
        startClientLoad(autoSync, listener, createLinkRequired);
    }

    private void onSitesFetchError(boolean autoSync, AccountValidationListener listener, VolleyError error) {
        // Default to creating linked account
        startClientLoad(autoSync, listener, true);
    }

    private void startClientLoad(boolean autoSync, final AccountValidationListener listener, boolean createLinkAccount) {
        // The link decision is passed to the request as its canCreateAccount flag.
        boolean canCreateAccount = createLinkAccount;
        if (UserSession.isLoggedIn()) {
            // Cancelling the previous request keeps at most one client load from this object in
            // flight.
            if (clientsTask != null) {
                clientsTask.cancel();
            }
            clientsTask = new GetClientRequest(
                error -> onClientLoadError(listener, error),
                response -> onClientLoaded(listener, response),
                autoSync, canCreateAccount);
            clientsTask.enqueue();
        } else {
            // With no logged-in UserSession, no request is made and the listener gets
            // validationAnonymous.
            notifyAnonymousTo(listener);
        }
    }

    private boolean containsSite(List<UserSite> userSites, String contactID) {
        // An id that does not parse as an int, including null, yields false without looking at the
        // list; a null or empty list also yields false. For example, "42" matches a site whose id
        // is 42.
        int id = 0;
        try {
            id = Integer.parseInt(contactID);
        } catch (NumberFormatException nfe) {
            return false;
        }
        boolean containsSite = false;

        if (userSites != null && userSites.size() > 0) {
            for (UserSite site : userSites) {
                if (site.getSiteId() == id) {
                    containsSite = true;
                    break;
                }
            }
        }

        return containsSite;
    }

    private void requestLogin(String username, String password, boolean tokenFirst) {

        // A successful credential login starts the site check, and a failure goes to
        // handleAuthError.
        UserSession.loginWithCredentials(username, password,
           authToken -> fetchSites(username, password, authToken),
            error -> handleAuthError(username, password, error)
        );
    }

    private Context getContext() {
        Context context = activity;
        if (context == null) {
            // A detached fragment has no activity, so the application instance is the last resort.
            Fragment fragment = this.fragment;
            if (fragment != null) {
                context = fragment.getActivity();
            }
            if (context == null) {
                context = Application.requireInstance();
            }
        }
        return context;
    }

    private void handleAuthError(String username, String password, VolleyError error) {
        boolean retryWithUserCredential = false;
        // A 401 counts only while retryOnUnauthorized is set; in that case it leads to
        // registerClient with authWithCredentials true.
        if (retryOnUnauthorized) {
            if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
                retryWithUserCredential = true;
            }
        }

        if (retryWithUserCredential) {
            registerClient(username, password, true);
        } else {
            // Any other failure wraps the Volley error, which may be null, in a
            // LoginErrorException.
            finishConnect(null, new LoginErrorException(error));
        }
    }

    private void registerClient(String username, String password, boolean authWithCredentials) {

        // The token login is scoped to the location's auth scope. authWithCredentials only decides
        // which callback onAccountResolved makes.
        UserSession.loginWithToken(username, password, session.getLocationInfoOrEmpty().getAuthScope(),
            authToken -> onAccountResolved(password, authWithCredentials, username, authToken),
            error -> onClientError(error)
        );
    }

    private void fetchSites(String username, String password, Token authToken) {
        // The auth token is not passed on; the site list comes from the shared AuthSession.
        AuthSession.getInstance().getUserSites(
            sites -> onSitesLoaded(username, password, sites),
            error -> onSitesError(error));
    }

    private void onSitesError(VolleyError error) {
        // A site fetch error still ends in a user fetch, after fallbackSync, so it does not fail
        // the login.
        fallbackSync();
    }

    private void onSitesLoaded(String username, String password, List<UserSite> sites) {
        // If the user's sites lack this location, a scoped token is obtained and the site is
        // synced before the user is fetched. Otherwise the user is fetched directly.
        String contactId = session.getLocationInfoOrEmpty().getAuthScope();
        boolean containsSite = containsSite(sites, contactId);
        if (!containsSite) {
            UserSession.loginWithToken(username, password, contactId,
                scopedToken -> syncUser(contactId, scopedToken),
                error -> onSyncFailure(error));
        } else {
            syncUserInfo();
        }
    }

    private void onSyncFailure(VolleyError error) {
        fallbackSync();
    }

    private void syncUser(String contactId, Token scopedToken) {
        // A successful sync fetches the user; a failed one goes through fallbackSync.
        ApiClient.getInstance().getUserService().syncUserSite(contactId, scopedToken,
            result -> onSyncSuccess(result),
            error -> onSyncError(error));
    }

    private void onSyncSuccess(Void result) {
        syncUserInfo();
    }

    private void onSyncError(VolleyError error) {
        fallbackSync();
    }

    /**
     * Shared by the site-error, scoped-login-error and sync-error paths. It asks for a general
     * sync with null callbacks, so that result is not observed, and then fetches the user anyway.
     */
    private void fallbackSync() {
        Timber.d("Fallback, sync and fetch user info");
        ApiClient.getInstance().getUserService().syncUser(null, null);

        syncUserInfo();
    }

    private void onAccountResolved(String password, boolean authWithCredentials, String username, Token authToken) {
        // Pairs the scoped token with the password, but the user object is handed on only in the
        // conversion case.
        EngageUser user = new EngageUser(authToken, password);
        if (callback != null) {
            if (authWithCredentials) {
                // This branch is reached from a 401 retry; the other branch is reached from a 404
                // lookup.
                callback.validationAccountAlreadyExists(username);
            } else {
                callback.prepareForConversion(username, password, user);
            }
        }
    }

    private void onClientError(VolleyError error) {
        // A token-login failure clears the client and reaches the listener as a subscriber result,
        // not a connect result.
        session.setClient(null);
        finishSubscriber(null, error);
    }
}
