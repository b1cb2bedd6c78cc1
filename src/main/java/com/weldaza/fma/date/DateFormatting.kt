package com.weldaza.fma.date

import java.time.DateTimeException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Date formatters shall be provided to format a ranges of dates as follows:
 * - If dates are the same, then a single date will be formatted using that format.
 * - If the dates are not the same, then a range is produced: "start - end"
 *
 * For example, if a start date and end date are:
 *
 * - "2020-04-26"
 * - "2020-04-26"
 *
 * Then the format shall be: "Sun, April 26"
 *
 * But if a start date is "2020-04-26" and the end date is "2020-04-28"
 * Then the format shall be: "Sun, April 26 - Tue, April 28"
 *
 * If a start date is "2019-04-25" and the end date is "2019-04-28"
 * Then the format shall be: "April 25 - April 28"
 *
 * @param startDate the start date of the range to format
 * @param endDate the end date of the range to format
 * @param dateFormatter the formatter to use for the date format
 *
 * @return a date range string
 */
@JvmOverloads
fun formatDateRange(startDate: LocalDate?, endDate: LocalDate?, dateFormatter: DateTimeFormatter = shortDateFormatter): String? {
    return try { startDate?.format(dateFormatter) to endDate?.format(dateFormatter) } catch (e: DateTimeParseException) { null }?.let {
        it.first?.let { startDateString: String ->
            return@let listOfNotNull(startDateString, it.second?.takeIf { endDateString -> startDateString != endDateString })
                .joinToString(separator = " - ") { dateString -> dateString }
        }
    }
}

fun formatDate(localDate: LocalDate?, dateFormatter: DateTimeFormatter): String? {
    return try {
        localDate?.format(dateFormatter)
    } catch (e: DateTimeException) {
        null
    }
}

fun formatDateTime(localDateTime: LocalDateTime?, dateFormatter: DateTimeFormatter): String? =
    formatDate(localDateTime?.toLocalDate(), dateFormatter)


@JvmOverloads
fun formatZonedDateTime(zonedDateTime: ZonedDateTime?, dateFormatter: DateTimeFormatter = shortDateFormatter): String? =
    formatDate(zonedDateTime?.toLocalDate(), dateFormatter)

@JvmOverloads
fun formatDateTimeRange(
    start: LocalDateTime?,
    end: LocalDateTime?,
    displayTimeZoneId: String? = null,
    timeFormatter: DateTimeFormatter = shortTimeFormatter,
): String? =
    formatTimeRangeWithZone(start, end?.toLocalTime(), displayTimeZoneId, timeFormatter)

@JvmOverloads
fun formatTimeRangeWithZone(
    start: LocalDateTime?,
    end: LocalTime?,
    displayTimeZoneId: String? = null,
    timeFormatter: DateTimeFormatter = shortTimeFormatter,
): String? {
    return try {
        val startTime = start?.format(timeFormatter)
        val endTime = end?.format(timeFormatter)
        startTime?.let { startTimeString: String ->
            val zoneAbbr = zoneAbbreviationFor(start, displayTimeZoneId)
            if (endTime == null || startTime == endTime) {
                listOfNotNull(startTimeString.takeIf { zoneAbbr.isNullOrBlank() }, if (zoneAbbr.isNullOrBlank()) null else "$startTimeString $zoneAbbr").first()
            } else {
                (if (zoneAbbr.isNullOrBlank()) "$startTimeString - $endTime" else "$startTimeString - $endTime $zoneAbbr")
            }
        }
    } catch (e: DateTimeParseException) {
        null
    }
}

@JvmOverloads
fun formatZonedTimeRange(
    start: ZonedDateTime?,
    end: ZonedDateTime?,
    displayTimeZone: Boolean = true,
    timeFormatter: DateTimeFormatter = shortTimeFormatter,
): String? =
    formatTimeRangeWithZone(start?.toLocalDateTime(), end?.toLocalTime(), if (displayTimeZone) start?.zone?.id else null, timeFormatter)

fun formatDateTimeWithZone(
    localDateTime: LocalDateTime?,
    displayTimeZoneId: String? = null,
    timeFormatter: DateTimeFormatter,
): String? {
    return try {
        val formattedTime = localDateTime?.format(timeFormatter)
        formattedTime?.let {
            val formattedZone = zoneAbbreviationFor(localDateTime, displayTimeZoneId)
            if (formattedZone.isNullOrBlank()) it else "$it $formattedZone"
        }
    } catch (e: DateTimeParseException) {
        null
    }
}

@JvmOverloads
fun formatZonedDateTimeWithZone(
    zonedDateTime: ZonedDateTime?,
    displayTimeZone: Boolean = true,
    timeFormatter: DateTimeFormatter = shortTimeFormatter,
): String? {
    return formatDateTimeWithZone(
        zonedDateTime?.toLocalDateTime(),
        if (displayTimeZone) {
            zonedDateTime?.zone?.id
        } else {
            null
        },
        timeFormatter,
    )
}
