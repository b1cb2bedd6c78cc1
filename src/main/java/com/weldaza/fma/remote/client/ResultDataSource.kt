/*
 * Suspending contract that takes a GetSubscriptionsRequest and returns a UserPassesResponse in one
 * call.
 */
package com.weldaza.fma.remote.client

import com.weldaza.fma.core.data.remote.model.UserPassesResponse
import com.weldaza.fma.data.remote.request.GetSubscriptionsRequest

interface ResultDataSource {

    suspend fun getResult(request: GetSubscriptionsRequest): UserPassesResponse
}
