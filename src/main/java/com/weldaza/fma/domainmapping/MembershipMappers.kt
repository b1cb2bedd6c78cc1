/*
 * Converts a remote Pass into a PassEntity, filling most missing values with defaults instead of
 * rejecting the record.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Pass
import com.weldaza.fma.model2.PassEntity
import org.apache.commons.lang3.time.DateFormatUtils
import com.galrelor.domain.ProgramType
import java.util.Date

/**
 * isActive comes from the caller, not from the Pass. A null date becomes the current time, so a
 * pass with no expirationDate expires now. A date string that doesn't match the ISO 8601 extended
 * pattern makes parse throw ParseException. Missing ids and counts become 0.
 */
fun Pass.toDomain(isActive: Boolean) = PassEntity(
    id = this.id ?: 0L,
    productId = this.productId ?: 0L,

    name = this.name.orEmpty(),

    isActive = isActive,
    expireDate = expirationDate?.let { DateFormatUtils.ISO_8601_EXTENDED_DATETIME_FORMAT.parse(it) } ?: Date(),
    activatedDate = activatedDate?.let { DateFormatUtils.ISO_8601_EXTENDED_DATETIME_FORMAT.parse(it) } ?: Date(),
    paymentDate = paymentDate?.let { DateFormatUtils.ISO_8601_EXTENDED_DATETIME_FORMAT.parse(it) } ?: Date(),

    isUnlimited = this.isUnlimited ?: false,
    remaining = this.sessionsRemaining ?: 0,
    totalCount = this.totalSessions ?: 0,

    programId = this.programId ?: 0,

    programType = ProgramType.fromString(this.programType),
    siteName = this.siteName.orEmpty(),
    siteId = this.siteId ?: 0,

    clientId = this.clientId ?: 0,
)
