package com.weldaza.fma.common.data.remote.error

/**
 * A request to the studio's API failed; [cause] is the failure the request ended with.
 */
open class ApiRequestException(cause: Throwable? = null) : Exception(cause)
