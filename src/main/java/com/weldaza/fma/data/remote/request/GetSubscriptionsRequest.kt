/*
 * Carries a site id plus optional filters, and turns only the filters into a query map.
 */
package com.weldaza.fma.data.remote.request

class GetSubscriptionsRequest(
    val siteId: Long,
    private val active: Boolean? = null,
    private val subscriberIds: IntArray? = null,
    private val maximumSessionsRemaining: Int? = null
) {
    /**
     * siteId never enters the map and null filters are dropped, so subscriberIds [5, 9] becomes
     * "5,9".
     */
    fun toMap(): Map<String, Any> = mapOf<String, Any?>(
        "active" to active,
        "subscriberIds" to subscriberIds?.joinToString(","),
        "maximumSessionsRemaining" to maximumSessionsRemaining
    ).filterValues { it != null }.mapValues { it.value as Any }
}
