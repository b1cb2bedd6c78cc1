package com.weldaza.fma.core.data.remote.error

import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException

/**
 * Errors of the client record calls.
 */
object ClientErrors {
    /** A call that could not reach the backend becomes [NetworkUnavailableException]; others are kept. */
    fun fromVolleyError(error: VolleyError): Exception =
        if (error is NoConnectionError) NetworkUnavailableException(cause = error) else error
}
