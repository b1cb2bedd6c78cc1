/*
 * Converts strings into a capital initial and into Date or java.time values. Each parser returns
 * null both for blank input and when parsing throws its parse exception, so malformed text gives
 * null rather than an exception.
 */
package com.weldaza.fma.text

import com.galrelor.connect.utils.time.DateFormatter
import java.text.ParseException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Takes the first character whatever it is, so "abc" gives "A", while " abc" gives " ".
 */
fun String.initial(): String = if (this.isNotEmpty()) this[0].uppercaseChar().toString() else ""

fun String.toDate(format: DateFormatter): Date? = if (this.isNotBlank()) {
    try {
        // Only ParseException is caught here; any other exception from this call reaches the
        // caller.
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
} else {
    null
}

fun String.toLocalDate(formatter: DateTimeFormatter): LocalDate? = if (this.isNotBlank()) {
    try {
        LocalDate.parse(this, formatter)
    } catch (e: DateTimeParseException) {
        null
    }
} else {
    null
}

fun String.toLocalDateTime(formatter: DateTimeFormatter): LocalDateTime? = if (this.isNotBlank()) {
    try {
        LocalDateTime.parse(this, formatter)
    } catch (e: DateTimeParseException) {
        null
    }
} else {
    null
}

fun String.toLocalTime(formatter: DateTimeFormatter): LocalTime? = if (this.isNotBlank()) {
    try {
        LocalTime.parse(this, formatter)
    } catch (e: DateTimeParseException) {
        null
    }
} else {
    null
}
