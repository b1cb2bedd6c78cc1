/*
 * Converts cached user-site and pass records into their domain forms. The pass mapping parses its
 * three date strings with the ISO 8601 extended date format and turns the program type text into a
 * ProgramType.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.PassEntity
import com.galrelor.domain.ProgramType
import org.apache.commons.lang3.time.DateFormatUtils

import com.weldaza.fma.core.data.cache.entity.CachedUserSite
import com.weldaza.fma.model2.UserSiteEntity

fun CachedUserSite.toDomain(): UserSiteEntity = UserSiteEntity(
    id = id,
    siteId = siteId,
    siteName = siteName,
    siteClientId = siteClientId
)

/**
 * Each date string must be in yyyy-MM-dd form; text that format cannot read makes parse throw a
 * ParseException, so one bad date fails the whole pass.
 */
fun com.weldaza.fma.core.data.cache.entity.PassEntity.toDomain(): PassEntity {
    return PassEntity(
        id = id,
        productId = productId,
        name = name,
        isActive = active,
        expireDate = DateFormatUtils.ISO_8601_EXTENDED_DATE_FORMAT.parse(expirationDate),
        activatedDate = DateFormatUtils.ISO_8601_EXTENDED_DATE_FORMAT.parse(activatedDate),
        paymentDate = DateFormatUtils.ISO_8601_EXTENDED_DATE_FORMAT.parse(paymentDate),
        isUnlimited = unlimited,
        remaining = sessionsRemaining,
        totalCount = totalSessions,
        programId = programId,
        programType = ProgramType.fromString(programType),
        siteName = siteName,
        siteId = siteId,
        clientId = clientId
    )
}
