// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): the backend's addresses for one environment.
// Every address is derived from one setting, the backend's base URL (system property "bma.backend.url").
package com.galrelor.connect.utils;

public class ConnectConfig {
    /** The setting that names the backend; tests and the start command point it at the stand-in. */
    public static final String BACKEND_URL_SETTING = "bma.backend.url";
    private static final String DEFAULT_BACKEND_URL = "http://localhost:8080/";

    public final String api;
    public final String engage;
    public final String soap;
    public final String connect;
    public final String connectServer;
    public final String userGateway;
    public final String auth;
    public final String authScope = "openid profile email offline_access Platform.Api";
    public final String baseHeader = "Basic YnJhbmRlZC1hcHA6YnJhbmRlZC1hcHAtc2VjcmV0";
    public final String v3ApiKey = "branded-app-v3-key";
    public final String virtualWellness;
    public final String referenceData;

    public ConnectConfig(String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        api = base;
        engage = base;
        soap = base + "soap/";
        connect = base + "connect/";
        connectServer = base + "connect";
        userGateway = base + "gateway/";
        auth = base + "identity/";
        virtualWellness = base + "wellness/";
        referenceData = base + "reference/";
    }

    /** The environment the setting names now. */
    public static ConnectConfig current() {
        return new ConnectConfig(System.getProperty(BACKEND_URL_SETTING, DEFAULT_BACKEND_URL));
    }
}
