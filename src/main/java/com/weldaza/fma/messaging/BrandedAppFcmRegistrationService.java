/*
 * Sends the device's Firebase messaging token to the backend from a background IntentService. Two
 * kinds of start intent are handled. One carries the SEND_TOKEN extra, which asks Firebase for the
 * current instance ID and passes its token on asynchronously through handleToken. The other
 * carries the EXTRA_TOKEN extra, whose token is used directly. Both paths end in
 * registerWithServer, which builds a ClientDeviceRequest from the stored gym ID, the session
 * user's ID and the token, then enqueues it.
 */
package com.weldaza.fma.messaging;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.network.requests.ClientDeviceRequest;
import com.weldaza.fma.util.StringUtils;
import com.weldaza.fma.util.Analytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.galrelor.domain.User;

import app.session.UserSession;
import timber.log.Timber;

public class BrandedAppFcmRegistrationService extends IntentService {

    public BrandedAppFcmRegistrationService() {
        // The name given to IntentService is used for its worker thread, which matters only for
        // debugging.
        super("BrandedAppFcmRegistrationService");
    }


    /**
     * SEND_TOKEN is tested first, so an intent carrying both extras takes the Firebase path; a
     * null intent or one with neither extra does nothing. The Firebase success listener runs
     * asynchronously, possibly after this method returns.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // register with server on request
        if (intent != null && intent.hasExtra("BrandedAppFcmRegistrationService.EXTRA_SEND_TOKEN")) {

            // get the device's firebase ID
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(firebaseInstanceIdResult -> handleToken(firebaseInstanceIdResult));

        }

        // otherwise, skip straight to the server
        else if (intent != null && intent.hasExtra("BrandedAppFcmRegistrationService.EXTRA_TOKEN")) {
            // Falls back to an empty token when the extras bundle or the key is absent, and that
            // empty value is still sent to the server.
            String deviceTokenId = "";
            if (intent.getExtras() != null) {
                deviceTokenId = intent.getExtras().getString("BrandedAppFcmRegistrationService.EXTRA_TOKEN", "");
            }

            registerWithServer(deviceTokenId);
        }
    }

    private void handleToken(InstanceIdResult firebaseInstanceIdResult) {
        String deviceTokenId = firebaseInstanceIdResult.getToken();
        Timber.d("Device Token Id %1$s", deviceTokenId);

        registerWithServer(deviceTokenId);
    }

    private void registerWithServer(final String deviceTokenId) {
        Timber.d("Device registered, registration id=%1$s", deviceTokenId);
        SharedPreferences prefs = getSharedPreferences("FitnessPref", Context.MODE_PRIVATE);

        // always send, with or without cloud user credentials
        User user = UserSession.getUser();
        // With no signed-in user the ID is an empty string, so anonymous devices are still
        // registered.
        String userId = user != null ? String.valueOf(user.getId()) : "";
        final String gymId = AppPreferences.getInstance(this).getGymId();
        // A stored gym ID is required; without one nothing is sent and the attempt is only logged.
        if (!StringUtils.isEmpty(gymId)) {
            final ClientDeviceRequest request = new ClientDeviceRequest(gymId, userId, deviceTokenId,
                    new Response.Listener<Boolean>() {
                        @Override
                        public void onResponse(Boolean response) {
                            Timber.d("Server registration complete: %1$s", response);
                            Analytics.getInstance().track("UserRegisteredOnGCM");
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Timber.d("Server registration fail: %1$s", error.getMessage());
                }
            });

            // Neither callback retries, so a failed registration waits for the next start of this
            // service.
            request.enqueue();
        } else {
            Timber.d("Registration incomplete: Missing GymID");
        }
    }
}
