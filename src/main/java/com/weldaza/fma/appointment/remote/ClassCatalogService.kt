/*
 * Turns two callback-based catalog calls into suspending functions. Each method suspends the
 * caller and starts a request whose success and error listeners share one continuation, then
 * returns when one of them resumes it. The catalog feed goes through the static CatalogApi, and
 * service categories go through the injected ClassService. Both paths convert errors with
 * toHttpError before throwing them into the caller. The category array is copied into a List
 * before resuming.
 */
package com.weldaza.fma.appointment.remote

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.remote.client.CatalogDataSource
import com.weldaza.fma.domainmapping.toHttpError
import com.weldaza.fma.data.remote.request.GetContractsRequest
import com.weldaza.fma.data.remote.request.GetServiceCategoriesRequest
import com.weldaza.fma.data.remote.api.model.request.odata.toODataFilter
import com.weldaza.fma.data.remote.api.model.request.odata.toODataOrderBy
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.api.service.ClassService
import shared.android.sales.api.catalog.CatalogApi

internal class ClassCatalogService(
    private val classService: ClassService
) : CatalogDataSource {

    /**
     * The site id is converted with toInt before it is passed. The request's own extension
     * functions render its filter and ordering as OData strings, and page and count pass through
     * unchanged.
     */
    override suspend fun getCatalogFeed(request: GetContractsRequest): CatalogFeedResponse {
        return suspendCancellableCoroutine { cancellableContinuation ->
            CatalogApi.getCatalogFeed(
                request.siteId.toInt(),
                request.page,
                request.count,
                request.toODataFilter(),
                request.toODataOrderBy(),
                CatalogFeedListener(cancellableContinuation),
                CatalogFeedErrorListener(cancellableContinuation)
            )
        }
    }

    /**
     * Unlike the feed call, this one sends the site id as a string. It also goes through the
     * injected classService rather than a static API.
     */
    override suspend fun getServiceCategories(request: GetServiceCategoriesRequest): List<ServiceCategory> {
        return suspendCancellableCoroutine { cancellableContinuation ->
            classService.getServiceCategories(
                request.siteId.toString(),
                ServiceCategoriesListener(cancellableContinuation),
                ServiceCategoriesErrorListener(cancellableContinuation)
            )
        }
    }

    private class CatalogFeedListener(
        private val continuation: Continuation<CatalogFeedResponse>
    ) : Response.Listener<CatalogFeedResponse> {
        /**
         * Resuming hands the parsed response back as the return value of getCatalogFeed.
         */
        override fun onResponse(response: CatalogFeedResponse) =
            continuation.resume(response)
    }

    private class CatalogFeedErrorListener(
        private val continuation: Continuation<CatalogFeedResponse>
    ) : Response.ErrorListener {
        /**
         * The VolleyError is passed through toHttpError, so callers receive whatever that mapping
         * produces instead of the raw Volley error.
         */
        override fun onErrorResponse(error: VolleyError) =
            continuation.resumeWithException(error.toHttpError())
    }

    private class ServiceCategoriesListener(
        private val continuation: Continuation<List<ServiceCategory>>
    ) : Response.Listener<Array<ServiceCategory>> {
        /**
         * The listener receives an array, but the suspending function returns a List, so the array
         * is converted with toList before resuming.
         */
        override fun onResponse(response: Array<ServiceCategory>) =
            continuation.resume(response.toList())
    }

    private class ServiceCategoriesErrorListener(
        private val continuation: Continuation<List<ServiceCategory>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) =
            continuation.resumeWithException(error.toHttpError())
    }
}
