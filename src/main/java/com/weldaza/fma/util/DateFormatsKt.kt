/*
 * Formatting helpers that pair fixed US-locale patterns for machine-readable strings with
 * locale-aware formats for display.
 */
@file:JvmName("DateFormatsKt")

package com.weldaza.fma.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Default locales whose short time format is taken from a substitute locale. Lookup uses exact
 * Locale equality, so zh_TW, for example, has no entry and keeps its own format.
 */
private val LOCALE_OVERRIDES = mapOf(
    Locale.CANADA_FRENCH to Locale.FRENCH,
    Locale.CHINA to Locale.UK,
    Locale.CHINESE to Locale.UK,
    Locale.SIMPLIFIED_CHINESE to Locale.UK,
    Locale.KOREA to Locale.UK,
    Locale.KOREAN to Locale.UK
)

fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

fun getTimeFormat(): DateFormat =
    LOCALE_OVERRIDES[Locale.getDefault()]?.let { DateFormat.getTimeInstance(DateFormat.SHORT, it) } ?: DateFormat.getTimeInstance(DateFormat.SHORT)

fun formatTime(date: Date): String = SimpleDateFormat("HH:mm:ss", Locale.US).format(date)

fun formatWeekday(day: Int): String {
    val calendar = Calendar.getInstance()
    // Calendar months start at 0, so 7 here is August. The fixed anchor plus the day offset makes
    // day 0 and day 7 give the same weekday. %ta prints the abbreviated weekday name in the
    // default locale.
    calendar.set(2011, 7, 6, 0, 0, 0)
    calendar.add(Calendar.DATE, day)
    return String.format("%ta", calendar)
}

fun getDateTimeFormatter(locale: Locale): DateTimeFormatter {
    // The time style is null, so this is the locale's SHORT date-only pattern. A standalone
    // two-digit year is widened to four digits, e.g. M/d/yy becomes M/d/yyyy. The yyyy pattern
    // itself is left alone because the word boundaries do not match inside it.
    val formatLong = DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, IsoChronology.INSTANCE, locale)
        .replace("\\byy\\b".toRegex(), "yyyy")

    return DateTimeFormatter.ofPattern(formatLong, locale)
}
