/*
 * Adapts a Kotlin lambda to Volley's Response.ErrorListener, passing each VolleyError to the
 * handler as a Throwable.
 */
package com.weldaza.fma.passes

import com.android.volley.Response
import com.android.volley.VolleyError

internal class FunctionErrorListener(private val handler: (Throwable) -> Unit) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        handler.invoke(error)
    }
}
