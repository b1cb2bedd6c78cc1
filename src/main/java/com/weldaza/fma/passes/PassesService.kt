/*
 * Builds a GET request for one user's passes against the configured connect server and puts it on
 * the data service queue. The caller's success and error lambdas are wrapped in the Volley
 * listener adapters. fetchPasses returns the request it enqueued. cancelRequest hands a request to
 * the data service's cancel.
 */
package com.weldaza.fma.passes

import android.net.Uri
import com.android.volley.Request
import com.weldaza.fma.core.data.remote.model.UserPassesResponse
import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.galrelor.android.util.api.request.TypedRequest
import com.galrelor.android.util.api.service.data.DataService
import com.galrelor.android.util.api.service.data.ServiceRequest

class PassesService(
    private val environmentManager: ConnectConfigProvider,
    private val dataService: DataService
) {

    /**
     * Headers are rebuilt on each call, so the API key is read from the current config when the
     * request is built.
     */
    private fun headers() = mapOf(
        "Api-Key" to environmentManager.config.v3ApiKey,
        "Content-Type" to "application/json"
    )

    fun fetchPasses(
        userId: Long,
        params: Map<String, Any>,
        listener: (response: UserPassesResponse) -> Unit,
        function: ((error: Throwable) -> Unit)?
    ): TypedRequest<UserPassesResponse> {
        // The resulting path is the connect server plus /rest/v3/Users/<userId>/Passes. For
        // example, userId 42 yields .../rest/v3/Users/42/Passes.
        val builder = Uri.parse(environmentManager.config.connectServer).buildUpon()
        builder.appendPath("rest")
            .appendPath("v3")
            .appendPath("Users")
            .appendPath(userId.toString())
            .appendPath("Passes")
        // An IntArray value repeats its key once per element, so ids [3, 5] under "loc" give
        // loc=3&loc=5. Any other value is appended once through its toString().
        for (entry in params.entries) {
            if (entry.value is IntArray) {
                val locationIds = entry.value as IntArray
                // Only the first 80 values are sent, each as its own parameter
                for (locationId in locationIds.take(80)) {
                    builder.appendQueryParameter(entry.key, locationId.toString())
                }
            } else {
                builder.appendQueryParameter(entry.key, entry.value.toString())
            }
        }

        // A null error callback gives a null error listener, so the request is built without one.
        val request = TypedRequest(
            Request.Method.GET,
            builder.toString(),
            UserPassesResponse::class.java,
            headers(),
            FunctionResponseListener(listener),
            function?.let { FunctionErrorListener(it) }
        )
        dataService.enqueue(request)
        return request
    }

    fun cancelRequest(request: ServiceRequest?) {
        dataService.cancel(request)
    }
}
