/*
 * Keeps sign-in state in static fields backed by storage: tokens live in two ReadWriteStores
 * obtained through Koin, one for user tokens and one for anonymous ones, and the user object is
 * kept as JSON in default shared preferences under user_key. storeToken routes a token to the user
 * or anonymous store and updates TokenProvider, loginWithCredentials saves its result as the user
 * token, and logout clears the user token, the cached user, the preference and AuthSession. init
 * must run before any method that reads preferences, because they all use the stored Application.
 */
package app.session;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.volley.Response;
import com.weldaza.fma.passes.PassesService;
import com.weldaza.fma.util.Analytics;
import com.weldaza.willowlondon.R;
import com.galrelor.android.auth.okhttp.domain.model.AccessToken;
import com.galrelor.android.util.JsonUtils;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.domain.Token;
import com.galrelor.domain.User;

import app.api.service.ApiClient;
import app.api.service.AuthSession;
import auth.mapper.TokenMapperKt;
import core.api.TokenProvider;
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;

/**
 * UserSession manages the login/logout/user session functions
 */
@Deprecated
public class UserSession {

    /**
     * Set only by init; loadUserFromPreferences returns null while it is unset, but logout,
     * setUser and syncUserAnalytics use it directly.
     */
    private static Application application;
    /**
     * Last user token stored through loginWithCredentials or storeToken; getToken reads storage
     * instead of this field.
     */
    private static com.galrelor.android.util.api.auth.model.AuthToken currentToken;
    /**
     * In-memory copy of the user, filled lazily from preferences by getUser and replaced by
     * setUser.
     */
    private static User currentUser;
    private static TaskCallback<?> logoutCallback;
    /**
     * Kotlin Lazy defers the Koin lookup, so the service and stores are resolved on the first
     * getValue() call, not at class load.
     */
    private static Lazy<PassesService> profileCache = KoinJavaComponent.inject(PassesService.class);
    /**
     * The two stores are told apart only by their Koin qualifier names.
     */
    private static Lazy<ReadWriteStore> userTokenStorage = KoinJavaComponent.inject(ReadWriteStore.class, QualifierKt.named("bma.user.storage"));
    private static Lazy<ReadWriteStore> anonymousTokenStorage = KoinJavaComponent.inject(ReadWriteStore.class, QualifierKt.named("bma.anonymous.storage"));

    /**
     * The user token takes priority: if both stores hold a token, the result has state User; if
     * neither does, the result is null.
     */
    private static Token getStoredToken() {
        AccessToken storedUserToken = userTokenStorage.getValue().get();
        AccessToken storedAnonymousToken = anonymousTokenStorage.getValue().get();

        if (storedUserToken != null) {
            return TokenMapperKt.toMbAuthToken(storedUserToken, Token.TokenState.User);
        } else if (storedAnonymousToken != null) {
            return TokenMapperKt.toMbAuthToken(storedAnonymousToken, Token.TokenState.Access);
        }

        return null;
    }

    private static User loadUserFromPreferences() {
        try {
            if (application == null) return null;
            // Reads the JSON stored under user_key; any NullPointerException raised during the
            // read makes the method return null.
            return JsonUtils.fromJson(PreferenceManager.getDefaultSharedPreferences(application)
                    .getString("user_key", null), User.class);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Get the currently logged in user. This will return Null if the user isn't logged in
     */
    public static synchronized User getUser() {
        // Returns the cached user if set; otherwise it reads preferences and caches the user when
        // one is found, and with nothing stored it returns the still-null cache.
        return currentUser != null ? currentUser :
                loadUserFromPreferences() != null ? currentUser = loadUserFromPreferences() : currentUser;
    }

    /**
     * Return the access parameters for the current user session
     */
    public static synchronized Token getToken() {
        // Reads storage on every call rather than currentToken, then pushes the token to
        // TokenProvider and PassesService.cancelRequest, so even a read has side effects; with
        // nothing stored, both calls receive null and null is returned.
        final Token token = getStoredToken();
        TokenProvider.setToken(token);
        profileCache.getValue().cancelRequest(token);
        return token;
    }

    /**
     * Initialize persistence
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * True if a user is logged in
     */
    public static boolean isLoggedIn() {
        // Only a stored user token counts; an anonymous access token on its own gives false.
        Token anyToken = getStoredToken();
        return (anyToken != null && anyToken.getState() == Token.TokenState.User);
    }

    /**
     * Login the user with username and password and store the user token.
     */
    public static void loginWithCredentials(final String email,
                                            final String password,
                                            final Response.Listener<Token> responseListener,
                                            final Response.ErrorListener errorListener) {
        ApiClient.getInstance().getTokenService().loginWithPassword(email, password, new Response.Listener<Token>() {
            @Override
            public void onResponse(Token response) {
                // The state is set before saving so the stored token and the one delivered to the
                // listener both carry User; this path skips storeToken, so TokenProvider and
                // PassesService are not updated, and timeStamp runs whatever the expiration.
                response.setState(Token.TokenState.User);
                currentToken = response;
                currentToken.timeStamp();
                saveUserToken(currentToken);
                if (responseListener != null)
                    responseListener.onResponse(response);
            }
        }, errorListener);
    }

    /**
     * Wipe the user session data
     */
    public static void logout() {
        // Goes through storeToken with User state, so TokenProvider and PassesService also receive
        // null before the user store is written.
        setUserToken(null);
        currentUser = null;
        PreferenceManager.getDefaultSharedPreferences(application).edit().remove("user_key").apply();
        AuthSession.getInstance().clear();

        // The callback from setLogoutCallback runs last, after all state is cleared, and receives
        // null.
        if (logoutCallback != null)
            logoutCallback.onTaskComplete(null);
    }

    /**
     * Set up analytics for the user
     */
    private static void syncUserAnalytics(User user) {
        // The push flag defaults to false when the preference key is absent.
        boolean pushNotifications = PreferenceManager.getDefaultSharedPreferences(application).getBoolean(application
                .getString(R.string.preference_key_notification), false);
        // A null user resets analytics and marks the session anonymous; otherwise the user id is
        // identified and profile fields are attached.
        if (user != null) {
            Analytics.getInstance().identify(user.getId());
            Analytics.getInstance().setUserProperties("Push Notification State", pushNotifications, "Opted in to marketing", user.isMarketingOptIn(), "State", user.getState(), "City", user.getCity(),
                    "Gender", user.getGender(), "Country", user.getCountry(), "Is anonymous", false);
        } else {
            Analytics.getInstance().reset();
            Analytics.getInstance().setUserProperties("Is anonymous", true);
        }
    }

    public static void setAccessToken(com.galrelor.android.util.api.auth.model.AuthToken token) {
        storeToken(token, Token.TokenState.Access);
    }

    public static void setLogoutCallback(TaskCallback<?> logoutCallback) {
        UserSession.logoutCallback = logoutCallback;
    }

    /**
     * Set the token informations
     */
    public static void setUserToken(com.galrelor.android.util.api.auth.model.AuthToken token) {
        storeToken(token, Token.TokenState.User);
    }

    private static void storeToken(com.galrelor.android.util.api.auth.model.AuthToken token, Token.TokenState tokenState) {
        // TokenProvider and PassesService receive the same object that is then modified in place
        // below.
        TokenProvider.setToken(token);
        profileCache.getValue().cancelRequest(token);

        // Only Token instances get the new state; other AuthToken types keep whatever state they
        // have.
        if (token instanceof Token) {
            ((Token) token).setState(tokenState);
        }
        // A token that already has an expiration keeps it; timeStamp runs only when none is set.
        if (token != null && token.getExpiration() == null) {
            token.timeStamp();
        }

        // User tokens also become currentToken; Access tokens go only to the anonymous store and
        // leave currentToken unchanged.
        if (tokenState == Token.TokenState.User) {
            currentToken = token;
            saveUserToken(currentToken);
        } else {
            anonymousTokenStorage.getValue().set(TokenMapperKt.toAccessToken(token));
        }
    }

    /**
     * Persist the default user associated to this token
     */
     public static void setUser(User user) {
        // Passing null clears the cache and switches analytics to the anonymous state; both later
        // steps read application, so init must have run.
        currentUser = user;
        syncUserAnalytics(currentUser);
        saveUserPreferences(currentUser);
     }

    private static void saveUserToken(com.galrelor.android.util.api.auth.model.AuthToken token) {
        userTokenStorage.getValue().set(TokenMapperKt.toAccessToken(token));
    }

    /**
     * Persistent the user object representing the current default user
     */
    private static void saveUserPreferences(User user) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as JSON so that loadUserFromPreferences can rebuild it with JsonUtils.fromJson.
        editor.putString("user_key", JsonUtils.toJson(user));
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // following getUser sees the new value.
        editor.apply();
    }

    /**
     * Login the user with login token. This will perform one server request to obtain the user's token.
     */
    public static void loginWithToken(String clientId, String clientSecret, final String loginToken,
                                      final Response.Listener<Token> listener,
                                      final Response.ErrorListener errorListener) {
        // Unlike loginWithCredentials, the returned token is neither stored nor given a state; it
        // is only forwarded to the listener, and saving it is left to the caller.
        ApiClient.getInstance().getTokenService().loginWithPasscode(clientId, clientSecret, loginToken, new Response.Listener<Token>() {
            @Override
            public void onResponse(Token response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }, errorListener);
    }
}
