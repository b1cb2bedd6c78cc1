/*
 * Holds the flags for a gender-options request and turns them into a map.
 */
package com.weldaza.fma.data.remote.request

data class GetGenderOptionsRequest(
    val siteId: Int,
    val includeInactive: Boolean,
    val includeSystem: Boolean
) {
    /**
     * Only the two flags go into the map; siteId is not included.
     */
    fun toMap(): Map<String, Any> = mapOf<String, Any?>(
        "includeInactive" to includeInactive,
        "includeSystem" to includeSystem
    ).filterValues { it != null }.mapValues { it.value as Any }
}
