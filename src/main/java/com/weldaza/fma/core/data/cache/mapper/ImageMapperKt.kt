/*
 * Copies the four fields of a user site entity unchanged into its cached form.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedUserSite
import com.weldaza.fma.model2.UserSiteEntity

internal fun UserSiteEntity.toCache(): CachedUserSite = CachedUserSite(
    id = id,
    siteId = siteId,
    siteName = siteName,
    siteClientId = siteClientId
)
