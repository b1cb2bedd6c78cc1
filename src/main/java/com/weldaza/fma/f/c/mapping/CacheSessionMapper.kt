package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.WapLocationInfoEntity

internal fun com.weldaza.fma.core.data.cache.entity.LocationInfoWithSettings.toDomain(): WapLocationInfoEntity {
    val id = info.id
    val siteId = info.siteId
    val locationId = info.locationId
    val contactInfo = toSiteDomain(info, socialLinks)
    val settings = toClientDomain(info.settings)
    val fitmetrixInfo = toFitmetrixDomain(info)
    val promoItems = promoGroups.map { toIdName(it) }
    return WapLocationInfoEntity(
        id,
        siteId,
        locationId,
        contactInfo,
        settings,
        fitmetrixInfo,
        promoItems
    )
}
