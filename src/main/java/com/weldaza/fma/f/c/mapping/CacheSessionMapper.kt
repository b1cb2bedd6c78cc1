/*
 * Converts cached location info, together with its social links and promo groups, into a domain
 * WapLocationInfoEntity, delegating each part to its own converter.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.WapLocationInfoEntity

internal fun com.weldaza.fma.core.data.cache.entity.LocationInfoWithSettings.toDomain(): WapLocationInfoEntity {
    val id = info.id
    val siteId = info.siteId
    val locationId = info.locationId
    val contactInfo = info.toSiteDomain(socialLinks)
    val settings = info.settings.toLocationSettingsDomain()
    val fitmetrixInfo = info.toFitmetrixDomain()
    val promoItems = promoGroups.map { it.toDomain() }
    // Arguments are positional, so this order must match the entity constructor's parameter order.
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
