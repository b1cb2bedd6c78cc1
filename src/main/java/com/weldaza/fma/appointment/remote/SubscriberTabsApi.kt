/*
 * Declares a suspending Retrofit GET call that loads subscriber tabs for one site.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.core.data.remote.model.SubscriberTabsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SubscriberTabsApi {
    /**
     * The site id goes in a header, and the consumer-tab flag in the query string.
     */
    @GET("Subscribers/Tabs")
    suspend fun getSubscriberTabs(
        @Header("SiteId") siteId: Long,
        @Query("includeConsumerTabs") includeConsumerTabs: Boolean
    ): SubscriberTabsResponse
}
