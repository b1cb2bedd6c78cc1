package com.weldaza.fma.core.data.remote.exception

import java.io.IOException

/**
 * The device has no network connection, so a call was not made or could not reach its server.
 */
class NetworkUnavailableException(
    message: String = "No network connection available",
    cause: Throwable? = null,
) : IOException(message, cause)
