package com.weldaza.fma.network.api.requests.routes;

import android.net.Uri;

/**
 * Paths of the engage API, relative to the engage base URL; the same routes
 * {@code appointment.remote.GymService} calls through Retrofit.
 */
public final class Endpoints {

    private Endpoints() {
    }

    /** The studios of an owner */
    public static String initUrl(String ownerId) {
        return "api2/all_gym/" + Uri.encode(ownerId);
    }

    /** A studio's contact details and app settings */
    public static String settingsUrl(String gymId) {
        return "api2/gym/" + Uri.encode(gymId);
    }

    /** Whether the app (this version and build) may run for the owner, with the owner's global settings */
    public static String checkUserUrl(String ownerId, String appVersion, long build) {
        return "api2/check_user/" + Uri.encode(ownerId)
                + "?appVersion=" + Uri.encode(appVersion)
                + "&build=" + build;
    }

    /** A page of the push messages a studio sent to a device (its callers pass the device's token and the page) */
    public static String androidMessagesUrl(String gymId, String clientId, int count) {
        return "api2/android_messages/" + Uri.encode(gymId)
                + "?device_id=" + Uri.encode(clientId == null ? "" : clientId)
                + "&page=" + count;
    }

    /** Links a device to a client (query: gym_id, clientidmbo, device_id) */
    public static String clientDeviceUrl() {
        return "api2/client_device";
    }

    /** Registers a device for a studio's push messages (query: gym_id, device_id) */
    public static String deviceRegistrationUrl() {
        return "api2/device_registration";
    }

    /** A studio's promotions of one subset */
    public static String promosUrl(String gymId, long subsetId) {
        return "api2/promos/" + Uri.encode(gymId) + "?subset=" + subsetId;
    }
}
