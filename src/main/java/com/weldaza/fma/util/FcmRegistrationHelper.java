/*
 * Manages push-notification registration from the UI side. registerDevice turns on Firebase
 * auto-init. When the notification preference is on or the caller forces it, registerDevice also
 * starts BrandedAppFcmRegistrationService with the SEND_TOKEN extra, and that service fetches and
 * registers the token. unregisterFromServer fetches the token itself and sends a
 * DeviceRegistrationRequest for the stored gym ID. The remaining helpers write a
 * notification-bubble flag into default shared preferences and cancel the single notification
 * posted by BrandedAppMessagingService.
 */
package com.weldaza.fma.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.Application;
import com.weldaza.fma.network.requests.DeviceRegistrationRequest;
import com.weldaza.fma.messaging.BrandedAppFcmRegistrationService;
import com.weldaza.willowlondon.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import timber.log.Timber;

public class FcmRegistrationHelper {

    public static void registerDevice(final Activity activity, final String source, final boolean forceRegistration) {

        // Auto-init lets Firebase create and refresh the token on its own; the check skips the
        // write when auto-init is already enabled.
        if(!FirebaseMessaging.getInstance().isAutoInitEnabled()){
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }

        // With readAgain false, the XML defaults are applied only the first time. This way the
        // lookup below sees the settings-screen default instead of the false fallback for users
        // who never opened settings.
        PreferenceManager.setDefaultValues(activity, R.xml.activity_settings, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean notificationEnabled = prefs.getBoolean(activity.getString(R.string.preference_key_notification), false);
        Timber.d("RegisterDevice: [ %1$s : %2$s, %3$s, notificationEnabled=%4$s ]", activity.getClass().getSimpleName(), source, String.valueOf(forceRegistration), String.valueOf(notificationEnabled));

        // forceRegistration bypasses the user's notification preference.
        if (notificationEnabled || forceRegistration) {
            requestTokenSend(activity);
        }
    }

    private static void requestTokenSend(Context context) {
        Intent intent;
        // Without working Google Play services nothing is started and no error is reported.
        if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            intent = new Intent(context, BrandedAppFcmRegistrationService.class);
            intent.putExtra("BrandedAppFcmRegistrationService.EXTRA_SEND_TOKEN", true);
            context.startService(intent);
        }
    }

    public static void unregisterFromServer(final Context context) {
        PreferenceManager.setDefaultValues(context, R.xml.activity_settings, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean notificationEnabled = prefs.getBoolean(context.getString(R.string.preference_key_notification), false);

        // The preference is read at call time, so calling this after the preference has already
        // been switched off sends nothing.
        if (notificationEnabled) {
            // get the device's firebase ID
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(firebaseInstanceIdResult -> {
                final String deviceTokenId = firebaseInstanceIdResult.getToken();
                Timber.d("Device Token Id %1$s", deviceTokenId);

                SharedPreferences sharedPrefs = context.getSharedPreferences("FitnessPref", Context.MODE_PRIVATE);
                final String gymID = AppPreferences.getInstance(context).getGymId();
                final DeviceRegistrationRequest request = new DeviceRegistrationRequest(gymID, deviceTokenId,
                        new Response.Listener<Boolean>() {
                            @Override
                            public void onResponse(Boolean response) {
                               Analytics.getInstance().track("UserUnRegisteredOnGCM");
                                Timber.d("Server unregistration complete: %1$s", response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Timber.d("Server unregistration fail: %1$s", error.getMessage());
                    }
                });

                request.enqueue();
            });
        }
    }

    /**
     * The application instance is used so callers need no context. apply() writes asynchronously,
     * so an immediate read from another preferences instance may briefly see the old value.
     */
    public static void setNotificationBubble(boolean flag) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Application.requireInstance());
        SharedPreferences.Editor prefEdit = prefs.edit();
        prefEdit.putBoolean("NotificationHelper.CONFIG_NOTIFICATION_BUBBLE", flag);
        prefEdit.apply();
    }

    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // Uses the same ID that BrandedAppMessagingService posts with, so only that app
            // notification is removed.
            notificationManager.cancel(R.string.app_name);
        }
    }
}
