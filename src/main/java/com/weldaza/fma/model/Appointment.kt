/*
 * Holds a client's appointment as an immutable value that can be passed between Android components
 * as a Parcelable. Start and end times are parsed from ISO strings into both Date and
 * LocalDateTime forms. When no end string is given, the end time is the start plus the session
 * type's default length in minutes. The Builder lets callers set fields one at a time.
 * writeToParcel and Creator.createFromParcel must handle fields in the same order.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import com.weldaza.fma.text.toDate
import com.weldaza.fma.text.toLocalDateTime
import com.galrelor.connect.utils.time.DateFormats
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

/**
 * Value object representing important information as it pertains to a client's appointment
 */
data class Appointment(
    val action: String? = null,
    val appointmentID: Long? = null,
    val status: String? = null,
    val startDateTimeString: String? = null,
    val endDateTimeString: String? = null,
    val notes: String? = null,
    val staffRequested: Boolean,
    val firstAppointment: Boolean,
    val program: Program? = null,
    val sessionType: SessionType? = null,
    val location: Location? = null,
    val staff: Staff? = null,
    val client: Client? = null,
    val messages: List<String>
) : Serializable, Parcelable {

    /**
     * Computed once at construction and null when the string is null. It is declared before
     * endDateTime because Kotlin initializes properties top to bottom, and the fallback below
     * reads it.
     */
    val startDateTime: Date? = startDateTimeString?.let { it.toDate(DateFormats.ISO_DATETIME_FORMAT) }
    /**
     * The explicit end string wins. Otherwise the end is start plus defaultTimeLength minutes,
     * e.g. start 10:00 with a length of 45 gives 10:45. The end stays null if the start or the
     * length is missing.
     */
    val endDateTime: Date? =
        endDateTimeString?.let { it.toDate(DateFormats.ISO_DATETIME_FORMAT) } ?: sessionType?.defaultTimeLength?.let {
            startDateTime?.let { start ->
                Calendar.getInstance().apply {
                    time = start
                    // Calendar.add carries over hour and day boundaries, so 23:30 plus 45 minutes
                    // becomes 00:15 on the next day.
                    add(Calendar.MINUTE, it.toInt())
                }.time
            }
        }

    /**
     * Parsed separately from the Date path, with ISO_DATE_TIME, so the two forms come from
     * independent parsers. It must stay above localEndDateTime, whose fallback reads it.
     */
    val localStartDateTime: LocalDateTime? =
        startDateTimeString?.let { it.toLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) }
    val localEndDateTime: LocalDateTime? = endDateTimeString?.let {
        it.toLocalDateTime(DateTimeFormatter.ISO_DATE_TIME)
    } ?: sessionType?.defaultTimeLength?.let { localStartDateTime?.plusMinutes(it.toLong()) }

    /**
     * Returns true if the appointment was just Booked
     */
    val isActionAdded: Boolean get() = ACTION_BOOKED == action

    /**
     * Returns true if the appointment was just Updated
     */
    val isActionUpdated: Boolean get() = ACTION_UPDATED == action

    /**
     * Returns true if the appointment failed
     */
    val isActionFailed: Boolean get() = ACTION_FAILED == action

    /**
     * Returns true if there was no action performed on the appointment
     */
    val isActionNone: Boolean get() = ACTION_NONE == action

    /**
     * Nullable mutable mirror of the constructor, so partial data can be gathered before build.
     */
    class Builder(
        var action: String? = null,
        var appointmentID: Long? = null,
        var status: String? = null,
        var startDateTimeString: String? = null,
        var endDateTimeString: String? = null,
        var notes: String? = null,
        var staffRequested: Boolean? = null,
        var firstAppointment: Boolean? = null,
        var program: Program? = null,
        var sessionType: SessionType? = null,
        var location: Location? = null,
        var staff: Staff? = null,
        var client: Client? = null,
        var messages: List<String>? = null
    ) {
        /**
         * Unset flags become false and unset messages become an empty list, which satisfies the
         * non-null constructor parameters.
         */
        fun build() = Appointment(
            action,
            appointmentID,
            status,
            startDateTimeString,
            endDateTimeString,
            notes,
            staffRequested == true,
            firstAppointment == true,
            program,
            sessionType,
            location,
            staff,
            client,
            messages ?: listOf()
        )
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        // An int marker of 1 or 0 precedes the nullable ID so the reader knows whether a long
        // follows.
        if (appointmentID != null) {
            dest.writeInt(1)
            dest.writeLong(appointmentID)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(status)
        dest.writeString(startDateTimeString)
        dest.writeString(endDateTimeString)
        dest.writeString(notes)
        // Booleans are stored as ints and read back with a nonzero test.
        dest.writeInt((if (staffRequested) 1 else 0))
        dest.writeInt((if (firstAppointment) 1 else 0))
        dest.writeSerializable(program)
        dest.writeParcelable(sessionType, flags)
        if (location != null) {
            dest.writeInt(1)
            // The location is written inline without its class name, so the reader must call
            // Location.CREATOR directly after seeing marker 1.
            location.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // writeParcelable records the class name, which is why the reader passes a class loader
        // for staff and sessionType.
        dest.writeParcelable(staff, flags)
        if (client != null) {
            dest.writeInt(1)
            client.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeStringList(messages)
    }

    class Creator : Parcelable.Creator<Appointment> {
        override fun createFromParcel(source: Parcel): Appointment {
            // Argument order mirrors writeToParcel exactly. The derived date fields are not
            // parcelled; they are recomputed by the constructor. A null message list reads back as
            // empty.
            return Appointment(
                source.readString(),
                if (source.readInt() != 0) source.readLong() else null,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readSerializable() as Program?,
                source.readParcelable(Appointment::class.java.classLoader),
                if (source.readInt() != 0) Location.CREATOR.createFromParcel(
                    source
                ) else null,
                source.readParcelable(Appointment::class.java.classLoader),
                if (source.readInt() != 0) Client.CREATOR.createFromParcel(
                    source
                ) else null,
                source.createStringArrayList().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<Appointment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Action checks are exact, case-sensitive matches against these strings. Any other value makes
     * all four isAction properties false.
     */
    companion object {
        private const val ACTION_BOOKED = "Booked"
        private const val ACTION_UPDATED = "Updated"
        private const val ACTION_FAILED = "Failed"
        private const val ACTION_NONE = "None"

        @JvmField
        val CREATOR: Parcelable.Creator<Appointment> = Creator()
    }
}
