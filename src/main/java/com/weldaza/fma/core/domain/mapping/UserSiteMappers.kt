package com.weldaza.fma.core.domain.mapping

import com.galrelor.domain.UserSite
import com.weldaza.fma.model2.UserSiteEntity

/** A site the Connect user is a client of, as the app keeps it. */
fun UserSite.toUserSiteEntity(): UserSiteEntity = UserSiteEntity(
    id = siteId.toLong(),
    siteId = siteId,
    siteName = "",
    siteClientId = 0
)
