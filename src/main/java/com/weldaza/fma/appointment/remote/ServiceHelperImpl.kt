package com.weldaza.fma.appointment.remote

import android.content.Context
import android.net.ConnectivityManager
import com.weldaza.fma.data.remote.visits.ConnectivityChecker

/**
 * Tells from the system's [ConnectivityManager] whether the device has a network connection.
 */
class ServiceHelperImpl(
    private val context: Context,
) : ConnectivityChecker {
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
