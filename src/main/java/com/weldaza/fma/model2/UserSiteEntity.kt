/*
 * Immutable record pairing an id with a site's id, name and client id.
 */
package com.weldaza.fma.model2

data class UserSiteEntity(
        val id: Long,
        val siteId: Int,
        val siteName: String,
        val siteClientId: Int
)
