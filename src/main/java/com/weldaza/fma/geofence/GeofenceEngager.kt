package com.weldaza.fma.geofence

import android.content.Context
import android.content.Intent

/**
 * Brings the studio alert up to date with the member's current studio and settings, then calls back.
 */
class GeofenceEngager(private val context: Context) {

    operator fun invoke(onEngaged: () -> Unit) {
        context.sendBroadcast(
            Intent(context, GeofenceRegistrationReceiver::class.java)
                .setAction(GeofenceRegistrationReceiver.ACTION_REGISTER)
        )
        onEngaged()
    }
}
