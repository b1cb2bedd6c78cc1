/*
 * Holds a class schedule or enrollment as received, keeping its dates and times as strings and
 * parsing them into Dates on every read; the parsed values are not parcelled. The seven weekday
 * flags become ordered short weekday names, and the schedule's messages are joined with those of
 * its clients. Builder holds the same fields as mutable properties, so they can be set one at a
 * time before build makes the immutable schedule.
 */
package com.weldaza.fma.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A recurring class or an enrollment (workshop): its days, dates and times, and its classes
 */
@Parcelize
data class ClassSchedule(
    val id: Int? = null,
    val classDescription: ClassDescription? = null,
    val location: Location? = null,
    val staff: Staff? = null,
    val classes: List<ClassData>? = null,
    val clients: List<Client>? = null,
    val semesterId: Int? = null,
    val messages: List<String>? = null,
    val startDateString: String? = null,
    val startTimeString: String? = null,
    val endDateString: String? = null,
    val endTimeString: String? = null,
    val daySunday: Boolean? = null,
    val dayMonday: Boolean? = null,
    val dayTuesday: Boolean? = null,
    val dayWednesday: Boolean? = null,
    val dayThursday: Boolean? = null,
    val dayFriday: Boolean? = null,
    val daySaturday: Boolean? = null,
    val action: String? = null,
    val isAvailable: Boolean? = null
) : Serializable, Parcelable {

    /**
     * Derived from the string on each read, so it stays out of the parcel, which carries
     * startDateString instead.
     */
    @IgnoredOnParcel
    val startDate: Date? get() = parse(startDateString)

    @IgnoredOnParcel
    val endDate: Date? get() = parse(endDateString)

    @IgnoredOnParcel
    val startTime: Date? get() = parse(startTimeString)

    @IgnoredOnParcel
    val endTime: Date? get() = parse(endTimeString)

    /**
     * The days the schedule meets, as short weekday names (e.g. "Mon") mapped to their
     * [Calendar.DAY_OF_WEEK], in week order
     */
    @IgnoredOnParcel
    val daysOfWeekString: LinkedHashMap<String, Int>
        get() {
            // The array is indexed by Calendar day constants, Sunday being 1, so
            // names[Calendar.MONDAY] gives the default locale's short name, e.g. "Mon" in English.
            val names = DateFormatSymbols.getInstance().shortWeekdays
            val days = LinkedHashMap<String, Int>()
            // Only flags that are true add a day, and null counts as not meeting; with Monday and
            // Wednesday true the map is {"Mon"=2, "Wed"=4} in that order.
            listOf(
                Calendar.SUNDAY to daySunday,
                Calendar.MONDAY to dayMonday,
                Calendar.TUESDAY to dayTuesday,
                Calendar.WEDNESDAY to dayWednesday,
                Calendar.THURSDAY to dayThursday,
                Calendar.FRIDAY to dayFriday,
                Calendar.SATURDAY to daySaturday
            ).forEach { (day, set) -> if (set == true) days[names[day]] = day }
            return days
        }

    /**
     * The messages of the schedule and of its clients together
     */
    @IgnoredOnParcel
    val mergedMessages: List<String>
        get() = messages.orEmpty() + clients.orEmpty().flatMap { it.messages.orEmpty() }

    class Builder(
        var id: Int? = null,
        var classDescription: ClassDescription? = null,
        var location: Location? = null,
        var staff: Staff? = null,
        var classes: List<ClassData>? = null,
        var clients: List<Client>? = null,
        var semesterId: Int? = null,
        var messages: List<String>? = null,
        var startDateString: String? = null,
        var startTimeString: String? = null,
        var endDateString: String? = null,
        var endTimeString: String? = null,
        var daySunday: Boolean? = null,
        var dayMonday: Boolean? = null,
        var dayTuesday: Boolean? = null,
        var dayWednesday: Boolean? = null,
        var dayThursday: Boolean? = null,
        var dayFriday: Boolean? = null,
        var daySaturday: Boolean? = null,
        var action: String? = null,
        var isAvailable: Boolean? = null
    ) {
        /**
         * The fields are passed by position, so their order must match the constructor's.
         */
        fun build() = ClassSchedule(
            id, classDescription, location, staff, classes, clients, semesterId, messages,
            startDateString, startTimeString, endDateString, endTimeString,
            daySunday, dayMonday, dayTuesday, dayWednesday, dayThursday, dayFriday, daySaturday,
            action, isAvailable
        )
    }

    /**
     * Returns null for a null or empty string or for text whose start does not match DATE_FORMAT;
     * the time is read in the device's default time zone.
     */
    private fun parse(value: String?): Date? {
        if (value.isNullOrEmpty()) return null
        return try {
            // Built on every call because SimpleDateFormat holds mutable state and is not safe to
            // share across threads.
            SimpleDateFormat(DATE_FORMAT, Locale.US).parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
