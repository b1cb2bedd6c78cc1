/*
 * Immutable value holder for a site, an optional location, an item type, a flag and paging.
 */
package com.weldaza.fma.data.remote.request

data class GetContractsRequest(
    val siteId: Long,
    val locationId: Int?,
    val itemType: String,
    val hasContract: Boolean,
    val page: Int,
    val count: Int
)
