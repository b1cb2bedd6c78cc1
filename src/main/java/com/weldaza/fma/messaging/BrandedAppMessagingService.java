/*
 * Receives Firebase Cloud Messaging pushes and token changes for the app. onMessageReceived
 * extracts display text and shows it as a local notification that opens SplashActivity with the
 * text as an extra. onNewToken hands a refreshed token to BrandedAppFcmRegistrationService through
 * its EXTRA_TOKEN extra, so the server is updated without asking Firebase for the token again.
 * Every shown notification uses the same ID, so a newer push replaces one still on screen, and
 * FcmRegistrationHelper.cancelNotification removes it with that ID.
 */
package com.weldaza.fma.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.weldaza.fma.feature.splash.SplashActivity;
import com.weldaza.fma.util.Analytics;
import com.weldaza.fma.util.FcmRegistrationHelper;
import com.weldaza.willowlondon.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

import timber.log.Timber;

public class BrandedAppMessagingService extends FirebaseMessagingService {


    /**
     * The notification body wins over the "message" data key. Because of the else-if, a
     * notification payload with a null body yields no alert even when the data also holds
     * "message".
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String alert = null;
        Timber.d("Received Message from %1$s", remoteMessage.getFrom());
        Timber.d("Received Data Payload: %1$s", remoteMessage.getData());

        if(remoteMessage.getNotification() != null){
            alert = remoteMessage.getNotification().getBody();
        }else if ((remoteMessage.getData() != null) && (remoteMessage.getData().containsKey("message"))) {
            alert = remoteMessage.getData().get("message");
        }

        // Pushes with neither a notification body nor a "message" entry are logged but produce no
        // notification.
        if (alert != null) {
            Context context = BrandedAppMessagingService.this;
            showNotification(context, alert);
        }
    }

    @Override
    public void onNewToken(String token) {
        Timber.d("New token: %1$s", token);
        Context context = BrandedAppMessagingService.this;
        Intent intent = new Intent(context, BrandedAppFcmRegistrationService.class);
        intent.putExtra("BrandedAppFcmRegistrationService.EXTRA_TOKEN", token);
        startService(intent);
    }

    private void showNotification(Context context, String notificationMessage) {
        Timber.d("Received Message %1$s", notificationMessage);

        NotificationCompat.Builder builder;
        // Stores true under the bubble preference key each time a notification is built, before it
        // is posted.
        FcmRegistrationHelper.setNotificationBubble(true);

        // create intent for notification
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK allows the launch from this service context; CLEAR_TOP removes activities above
        // an existing SplashActivity instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("com.weldaza.fma.messaging.EXTRA_MESSAGE",
                notificationMessage);

        // build activity stack for notification
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // Adds the manifest-declared parents of SplashActivity, so Back from the opened screen
        // follows that hierarchy.
        taskStackBuilder.addParentStack(SplashActivity.class);
        taskStackBuilder.addNextIntent(notificationIntent);
        // Request code 0 is reused for every push; FLAG_CANCEL_CURRENT drops the earlier
        // PendingIntent, so the new message extra is delivered rather than the old one.
        // FLAG_IMMUTABLE satisfies the explicit-mutability requirement of newer Android versions.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // build notification
        builder = new NotificationCompat.Builder(context, "default");
        // Posted to channel ID "default". From Android 8.0 the channel's own settings decide sound
        // and vibration, which is why the block below runs only on older versions.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(notificationMessage)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Before Android 8.0, sound comes from the user's notification-sound preference; an unset
        // preference (null) falls back to the system default notification sound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String notificationSound = prefs.getString(
                    context.getString(R.string.preference_key_notification_sound), null);
            Uri uri = (notificationSound == null) ? Settings.System.DEFAULT_NOTIFICATION_URI
                    : Uri.parse(notificationSound);
            builder.setSound(uri)
                    .setDefaults(Notification.DEFAULT_VIBRATE);
        }

        // track
        HashMap<String, String> dimensions = new HashMap<>();
        // Sent with an empty dimensions map.
        Analytics.getInstance().track("NotificationReceived", dimensions);

        // present notification
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The string resource ID serves as the notification ID, matching the ID that
            // cancelNotification uses.
            notificationManager.notify(R.string.app_name, builder.build());
        }
    }
}
