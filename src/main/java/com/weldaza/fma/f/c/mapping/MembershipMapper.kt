package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedUserSite
import com.weldaza.fma.model2.UserSiteEntity

fun CachedUserSite.toDomain(): UserSiteEntity = UserSiteEntity(
    id = id,
    siteId = siteId,
    siteName = siteName,
    siteClientId = siteClientId
)
