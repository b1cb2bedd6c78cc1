package com.weldaza.fma.date

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

private var cachedUtcDateTimeFormatter: DateTimeFormatter? = null

private var cachedDateTimeFormatter: DateTimeFormatter? = null

private var cachedSlashDateTimeFormatter: DateTimeFormatter? = null

private var cachedWeekdayMonthDayFormatter: DateTimeFormatter? = null

private var cachedWeekdayMonthFormatter: DateTimeFormatter? = null

private var cachedMonthDayFormatter: DateTimeFormatter? = null

private var cachedShortWeekdayFormatter: DateTimeFormatter? = null

private var cachedShortDateFormatter: DateTimeFormatter? = null

private var cachedShortTimeFormatter: DateTimeFormatter? = null

private var cachedZoneFormatter: DateTimeFormatter? = null

private var cachedLocale: Locale = Locale.getDefault()

/**
 * Drops all cached formatters when the default locale has changed since they were created.
 */
private fun checkLocale() {
    if (cachedLocale != Locale.getDefault()) {
        clearCache()
        cachedLocale = Locale.getDefault()
    }
}

/**
 * @return a [DateTimeFormatter] that produces a date format that includes the
 * full weekday and the full month and day. For example: Monday / May 20
 */
val weekdayMonthDayFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedWeekdayMonthDayFormatter ?: run {
            DateTimeFormatter.ofPattern("EEEE / MMMM dd")
        }.also { cachedWeekdayMonthDayFormatter = it }
    }

/**
 * @return a [DateTimeFormatter] that produces a date format that includes the
 * full weekday, short month, and short day in this format: [weekday, month d]
 * For example: Monday, May 20
 */
val weekdayMonthFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedWeekdayMonthFormatter ?: run {
            DateTimeFormatter.ofPattern("EEEE, MMM d")
        }.also { cachedWeekdayMonthFormatter = it }
    }

/**
 * @return a [DateTimeFormatter] that produces a date format that includes the
 * date and time: [yyyy-MM-dd HH:mm:ss]
 * For example: 2019-05-20 13:29:31
 */
val dateTimeFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedDateTimeFormatter ?: run {
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        }.also { cachedDateTimeFormatter = it }
    }

/**
 * @return a [DateTimeFormatter] that produces a date format that includes the
 * date and time in UTC time: [yyyy-MM-dd'T'HH:mm:ss'Z']
 * For example: 2018-05-09T13:24:35Z
 */
val utcDateTimeFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedUtcDateTimeFormatter ?: run {
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        }.also { cachedUtcDateTimeFormatter = it }
    }

/**
 * @return a [DateTimeFormatter] that produces a date format that includes the
 * short month and short day format: [month d] For example: May 29
 */
val monthDayFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedMonthDayFormatter ?: run {
            DateTimeFormatter.ofPattern("MMM d")
        }.also { cachedMonthDayFormatter = it }
    }

/**
 * @return a [DateTimeFormatter] that produces the localized short date format
 */
val shortDateFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedShortDateFormatter ?: run {
            DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        }.also { cachedShortDateFormatter = it }
    }

/**
 * @return a [DateTimeFormatter] that produces a date format that includes the
 * short weekday, short month and day format: [weekday, month dd] For example: Mon, May 20
 */
val shortWeekdayFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedShortWeekdayFormatter ?: run {
            DateTimeFormatter.ofPattern("EEE, MMM dd")
        }.also { cachedShortWeekdayFormatter = it }
    }

val shortTimeFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedShortTimeFormatter ?: run {
            DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        }.also { cachedShortTimeFormatter = it }
    }

val zoneFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedZoneFormatter ?: run {
            DateTimeFormatter.ofPattern("z")
        }.also { cachedZoneFormatter = it }
    }

/**
 * @return a [DateTimeFormatter] that provides a slash date format
 * For example: 5/20/2019 13:29:31
 */
val slashDateTimeFormatter: DateTimeFormatter
    get() {
        checkLocale()
        return cachedSlashDateTimeFormatter ?: run {
            DateTimeFormatter.ofPattern("M/d/yyyy HH:mm:ss")
        }.also { cachedSlashDateTimeFormatter = it }
    }

private fun clearCache() {
    cachedUtcDateTimeFormatter = null
    cachedDateTimeFormatter = null
    cachedSlashDateTimeFormatter = null
    cachedWeekdayMonthDayFormatter = null
    cachedWeekdayMonthFormatter = null
    cachedMonthDayFormatter = null
    cachedShortWeekdayFormatter = null
    cachedShortDateFormatter = null
    cachedShortTimeFormatter = null
    cachedZoneFormatter = null
}
