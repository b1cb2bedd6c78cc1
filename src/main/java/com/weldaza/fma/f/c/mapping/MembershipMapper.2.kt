package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.domain.model.PassEntity
import com.galrelor.connect.utils.date.DateFormatUtils
import com.galrelor.domain.ProgramType

fun com.weldaza.fma.core.data.cache.entity.PassEntity.toDomain(): PassEntity {
    return PassEntity(
        id = id,
        productId = productId,
        name = name,
        active = active,
        serviceDate = DateFormatUtils.ISO_DATE_FORMAT.parse(expirationDate),
        activationDate = DateFormatUtils.ISO_DATE_FORMAT.parse(activatedDate),
        paymentDate = DateFormatUtils.ISO_DATE_FORMAT.parse(paymentDate),
        unlimited = isUnlimited,
        sessionsRemaining = sessionsRemaining,
        totalSessions = totalSessions,
        programId = programId,
        programType = ProgramType.fromString(programType),
        primarySiteName = siteName,
        passPrimarySiteId = siteId,
        passClientId = clientId
    )
}
