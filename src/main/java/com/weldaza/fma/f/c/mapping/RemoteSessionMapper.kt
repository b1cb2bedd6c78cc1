package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.GymInfo
import com.weldaza.fma.model2.WapLocationInfoEntity

/**
 * Map into `WapLocationInfoEntity`.
 *
 * @param id ID of this `GymInfo`.
 *
 * @return `WapLocationInfoEntity`.
 */
internal fun GymInfo.toDomain(id: Int): WapLocationInfoEntity {
    val siteId = siteId
    val locationId = locationId
    val contactInfo = toContactInfo(this.contacts)
    val settings = settings.toDomain()
    val fitmetrixInfo = liveEdit.toAccessState(this.settings?.enableLiveEdit == true)
    val promoGroups = promoGroups?.map { toPromoGroupItem(it) } ?: emptyList()
    return WapLocationInfoEntity(
        id = id,
        siteId = siteId,
        locationId = locationId,
        contactInfo = contactInfo,
        settings = settings,
        fitmetrixInfo = fitmetrixInfo,
        promos = promoGroups
    )
}
