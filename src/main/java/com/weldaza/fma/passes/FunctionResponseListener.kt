/*
 * Adapts a Kotlin lambda to Volley's Response.Listener, passing each typed response to the handler
 * unchanged.
 */
package com.weldaza.fma.passes

import com.android.volley.Response

internal class FunctionResponseListener<T>(private val handler: (T) -> Unit) : Response.Listener<T> {

    override fun onResponse(response: T) {
        handler.invoke(response)
    }
}
