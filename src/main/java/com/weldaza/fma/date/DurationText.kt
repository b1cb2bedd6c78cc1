/*
 * Turns a span between two times into localized hours-and-minutes text: both formatBetween
 * overloads count whole minutes, then formatDuration splits them into hours and remainder and
 * picks a PrettyTime form.
 */
package com.weldaza.fma.date

import net.time4j.ClockUnit
import net.time4j.Duration
import net.time4j.PrettyTime
import net.time4j.format.TextWidth
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * ChronoUnit.MINUTES.between drops any partial minute, so times 59 seconds apart give 0.
 */
fun formatBetween(
    startTime: ZonedDateTime,
    endTime: ZonedDateTime,
    locale: Locale = Locale.getDefault()
): String = formatDuration(
    ChronoUnit.MINUTES.between(startTime, endTime),
    locale
)

fun formatBetween(
    startTime: LocalDateTime,
    endTime: LocalDateTime,
    locale: Locale = Locale.getDefault()
): String = formatDuration(
    ChronoUnit.MINUTES.between(startTime, endTime),
    locale
)

fun formatDuration(
    totalMinutes: Long,
    locale: Locale
): String {
    // For 135 minutes this gives 2 hours and 15 minutes, which takes the first branch.
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60
    // Only letters, digits and whitespace survive the filter, so punctuation in the locale's
    // output is removed.
    val strippedText = when {
        hours > 0 && minutes > 0 -> {
            PrettyTime.of(locale)
                .print(
                    Duration.ofClockUnits(hours.toInt(), minutes.toInt(), 0),
                    TextWidth.NARROW
                )
        }

        hours > 0 -> PrettyTime.of(locale)
            .print(
                hours,
                ClockUnit.HOURS,
                TextWidth.NARROW
            )

        else -> PrettyTime.of(locale)
            .print(
                minutes,
                ClockUnit.MINUTES,
                TextWidth.SHORT
            )
    }
        .filter { it.isLetterOrDigit() || it.isWhitespace() }
    return strippedText
}
