package com.weldaza.fma.date

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Returns the short zone name of [zonedDateTime] if its offset differs from the system zone's
 * offset at the same instant, else null.
 */
fun zoneAbbreviationIfForeign(zonedDateTime: ZonedDateTime?): String? = try {
    val studioOffset = zonedDateTime?.offset
    val systemOffset = zonedDateTime?.withZoneSameInstant(ZoneId.systemDefault())?.offset
    if (studioOffset != systemOffset) {
        zonedDateTime?.getShortZoneName()
    } else {
        null
    }
} catch (e: Exception) {
    null
}

/**
 * Returns the short name of [zoneId] at [time] if its offset differs from the system zone's,
 * else null.
 */
fun zoneAbbreviationFor(
    time: LocalDateTime?,
    zoneId: String?
): String? = try {
    zoneAbbreviationIfForeign(ZonedDateTime.of(time, ZoneId.of(zoneId)))
} catch (e: Exception) {
    null
}
