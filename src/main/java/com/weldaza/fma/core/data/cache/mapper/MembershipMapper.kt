package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.domain.model2.PassEntity
import com.galrelor.connect.utils.time.DateFormatUtils

fun PassEntity.toCache(): com.weldaza.fma.core.data.cache.entity.PassEntity {
    return com.weldaza.fma.core.data.cache.entity.PassEntity(
        passId = passId,
        productId = productId,
        name = name,
        totalCount = totalCount,
        remaining = remaining,
        isActive = isActive,
        expirationDate = DateFormatUtils.a.format(expireDate),
        activatedDate = DateFormatUtils.a.format(activatedDate),
        paymentDate = DateFormatUtils.a.format(paymentDate),
        isUnlimited = isUnlimited,
        programId = programId,
        programType = programType.name,
        siteName = siteName,
        siteId = siteId,
        clientId = clientId
    )
}
