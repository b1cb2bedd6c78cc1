/*
 * Room type converters between `Date` and UTC text with milliseconds, registered on the cache
 * database for its date fields.
 */
package com.galrelor.videoplayer.data.cache

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates are kept as UTC text that SQLite's datetime() reads.
 */
object VideoCacheConverters {

    private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"

    /**
     * Builds a fresh formatter on each call because `SimpleDateFormat` is not thread-safe; UTC
     * keeps the stored text independent of the device's zone.
     */
    private fun format() = SimpleDateFormat(DATE_PATTERN, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    @TypeConverter
    fun fromDate(date: Date?): String? = date?.let { format().format(it) }

    /**
     * `parse` throws `ParseException` for text that does not fit the pattern.
     */
    @JvmStatic
    @TypeConverter
    fun toDate(text: String?): Date? = text?.let { format().parse(it) }
}
