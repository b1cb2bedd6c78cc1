/*
 * Handles three broadcasts: the two register actions set a 100 metre proximity alert with no
 * expiry around the stored studio coordinates, and the alert's own entered broadcast posts a
 * check-in notification. register swaps out any earlier alert by removing the same PendingIntent
 * before adding it again. remind reads the studio title from preferences when it fires, so a
 * missing title gives an empty notification title.
 */
package com.weldaza.fma.geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.util.CalendarPermissions
import com.weldaza.willowlondon.R
import timber.log.Timber

/**
 * Registers an alert around the member's studio, so that arriving there reminds the member to check in.
 */
class GeofenceRegistrationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_REGISTER, ACTION_REGISTER_GEOFENCES -> register(context)
            // The proximity broadcast comes on both entering and leaving; only a true entering
            // extra posts the reminder, and a missing extra counts as leaving.
            ACTION_ENTERED -> if (intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false)) remind(context)
        }
    }

    @SuppressLint("MissingPermission")
    private fun register(context: Context) {
        val preferences = AppPreferences.getInstance(context)
        val contact = preferences.locationInfo?.contactInfo
        val latitude = contact?.latitude
        val longitude = contact?.longitude
        // Returns when the alert is switched off, the studio lacks coordinates or location
        // permission is missing; an alert registered earlier then stays in place.
        if (!preferences.isGeofenceEnabled || latitude == null || longitude == null ||
            !CalendarPermissions.hasLocationPermission(context)
        ) {
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return
        val alert = alertIntent(context)
        // Removing by the same PendingIntent first keeps repeated registrations from stacking
        // alerts.
        manager.removeProximityAlert(alert)
        manager.addProximityAlert(latitude, longitude, RADIUS_METERS, NO_EXPIRATION, alert)
        Timber.d("Studio alert registered at %f,%f", latitude, longitude)
    }

    private fun remind(context: Context) {
        val studio = AppPreferences.getInstance(context).locationInfo?.contactInfo?.title.orEmpty()
        val notification = NotificationCompat.Builder(context, "default")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(studio)
            .setContentText(context.getString(R.string.geofence_check_in_reminder))
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    private fun alertIntent(context: Context): PendingIntent {
        val intent = Intent(context, GeofenceRegistrationReceiver::class.java).setAction(ACTION_ENTERED)
        // Android 12 and later require a mutability flag; it must be mutable so the location
        // service can add the entering extra.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        return PendingIntent.getBroadcast(context, 0, intent, flags or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        const val ACTION_REGISTER = "com.weldaza.fma.geofence.REGISTER"
        const val ACTION_REGISTER_GEOFENCES = "com.weldaza.fma.geofence.REGISTER_GEOFENCES"
        private const val ACTION_ENTERED = "com.weldaza.fma.geofence.ENTERED"
        private const val RADIUS_METERS = 100f
        private const val NO_EXPIRATION = -1L
        private const val NOTIFICATION_ID = 7001
    }
}
