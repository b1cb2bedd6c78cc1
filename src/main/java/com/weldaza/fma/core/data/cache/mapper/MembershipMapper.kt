package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.model2.PassEntity
import org.apache.commons.lang3.time.DateFormatUtils

fun PassEntity.toCache(): com.weldaza.fma.core.data.cache.entity.PassEntity {
    // ISO_8601_EXTENDED_DATE_FORMAT writes yyyy-MM-dd, so the time of day in the expiry,
    // activation and payment dates is not kept in the cache. programType is stored by its enum
    // name.
    return com.weldaza.fma.core.data.cache.entity.PassEntity(
        id = id,
        productId = productId,
        name = name,
        totalSessions = totalCount,
        sessionsRemaining = remaining,
        active = isActive,
        expirationDate = DateFormatUtils.ISO_8601_EXTENDED_DATE_FORMAT.format(expireDate),
        activatedDate = DateFormatUtils.ISO_8601_EXTENDED_DATE_FORMAT.format(activatedDate),
        paymentDate = DateFormatUtils.ISO_8601_EXTENDED_DATE_FORMAT.format(paymentDate),
        unlimited = isUnlimited,
        programId = programId,
        programType = programType.name,
        siteName = siteName,
        siteId = siteId,
        clientId = clientId
    )
}
