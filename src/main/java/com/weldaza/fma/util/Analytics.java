package com.weldaza.fma.util;

import java.util.Arrays;
import java.util.Map;

import timber.log.Timber;

/**
 * The app's analytics: identifies the member and records screens and events. No analytics service is
 * bundled with the app, so what is recorded goes to the log.
 */
public class Analytics {
    private static Analytics instance;
    private static String configurationKey;

    private String userId;
    private int ownerId;

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new Analytics();
        }
    }

    /** Starts analytics for the app of the given owner. */
    public static synchronized void initialize(android.content.Context context, int ownerId) {
        initialize();
        instance.ownerId = ownerId;
    }

    public static synchronized Analytics getInstance() {
        initialize();
        return instance;
    }

    public static Analytics get() {
        return getInstance();
    }

    /** Sets the studio's analytics key. */
    public static void configure(String key) {
        configurationKey = key;
    }

    public static void trackScreen(String screenName) {
        getInstance().track("Screen " + screenName);
    }

    public void identify(int userId) {
        this.userId = String.valueOf(userId);
    }

    public void reset() {
        userId = null;
    }

    /** Sets user properties given as name, value, name, value... */
    public void setUserProperties(Object... namesAndValues) {
        Timber.d("Analytics user %s properties %s", userId, Arrays.toString(namesAndValues));
    }

    public void logEvent(String name, Map<String, String> params) {
        Timber.d("Analytics [%s/%d] %s %s", configurationKey, ownerId, name, params);
    }

    public void track(String name) {
        logEvent(name, null);
    }

    public void track(String name, Map<String, String> params) {
        logEvent(name, params);
    }

    public void trackEvent(String name) {
        logEvent(name, null);
    }

    public void trackEvent(String name, Map<String, String> params) {
        logEvent(name, params);
    }

    // Sign-in events: their category, label and value keys, and how the member signed in.
    public static final String CATEGORY_SUCCESS_EVENT = "Success";
    public static final String AFTER_SIGNUP = "After sign-up";
    public static final String MINDBODY_TYPE = "Email";
    public static final String MINDBODY_EMAILUSED = "Email used";
    public static final String DEFAULT = "Type";
}
