package com.weldaza.fma.core.remote.client.interceptor

import android.os.Build

/**
 * The User-Agent the app's HTTP clients send: the app, then the device's Android version and model.
 */
object UserAgentProvider {
    private const val APP_NAME = "WillowLondon"

    fun userAgent(): String =
        "$APP_NAME (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}
