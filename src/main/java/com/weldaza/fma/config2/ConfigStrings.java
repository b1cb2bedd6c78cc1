/*
 * Copies three strings from AppConfig.Keys into constants once, when the class initializes, and
 * offers a shared empty String array.
 */
package com.weldaza.fma.config2;

import app.config.AppConfig;

public class ConfigStrings {
    public static final String PRIMARY_VALUE;
    public static final String SECONDARY_VALUE;
    public static final String TERTIARY_VALUE;

    static {
        // These constants are assigned only here, so they keep the values the getters returned at
        // first class use.
        AppConfig.Keys keys = AppConfig.Keys;
        PRIMARY_VALUE = keys.getSecret();
        SECONDARY_VALUE = keys.getAuthToken();
        TERTIARY_VALUE = keys.getApiKey();
    }

    /**
     * A zero-length array has no elements to change, so one instance can be shared.
     */
    public static final String[] EMPTY_ARRAY = new String[0];
}
