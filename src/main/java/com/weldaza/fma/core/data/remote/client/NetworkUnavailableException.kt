package com.weldaza.fma.core.data.remote.client

import java.io.IOException

/**
 * The backend could not be reached because the device has no network connection.
 */
class NetworkUnavailableException(cause: Throwable? = null) : IOException("No network connection", cause)
