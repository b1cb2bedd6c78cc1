package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Pass
import com.weldaza.fma.model2.PassEntity
import com.galrelor.connect.utils.date.DateFormatUtils
import com.galrelor.domain.ProgramType

fun Pass.toDomain(isActive: Boolean) = PassEntity(
    id = this.id ?: 0L,
    productId = this.productId ?: 0L,

    name = this.name.orEmpty(),

    isActive = isActive,
    expirationDate = DateFormatUtils.ISO_DATE_TIME_FORMAT.parse(expirationDate),
    activationDate = DateFormatUtils.ISO_DATE_TIME_FORMAT.parse(activatedDate),
    paymentDate = DateFormatUtils.ISO_DATE_TIME_FORMAT.parse(paymentDate),

    isUnlimited = this.isUnlimited ?: false,
    sessionsRemaining = this.sessionsRemaining ?: 0,
    totalSessions = this.totalSessions ?: 0,

    identifier = this.programId ?: 0,

    programType = ProgramType.fromString(this.programType),
    displayName = this.siteName.orEmpty(),
    siteId = this.siteId ?: 0,

    clientId = this.clientId ?: 0,
)
