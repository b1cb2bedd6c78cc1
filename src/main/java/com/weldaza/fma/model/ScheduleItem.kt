/*
 * Holds one schedule entry whose start, end and bookable-end times arrive as strings, and parses
 * each string into both a Date and a LocalDateTime once, when the object is constructed. Builder
 * and getBuilder copy the seven constructor values so a caller can change some and build a fresh
 * item, which parses its times again. writeToParcel and CREATOR must keep the same field order,
 * because the parcel carries no field names.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import com.weldaza.fma.text.toDate
import com.weldaza.fma.text.toLocalDateTime
import com.galrelor.connect.utils.time.DateFormats.ISO_DATETIME_FORMAT
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Only the seven constructor values take part in equals, hashCode, copy and parceling; the six
 * time properties in the body are derived from the strings.
 */
data class ScheduleItem(
        val id: Int? = null,
        val staff: Staff? = null,
        val sessionType: SessionType? = null,
        val startDateTimeString: String? = null,
        val endDateTimeString: String? = null,
        val bookableEndDateTimeString: String? = null,
        val location: Location? = null
) : Serializable, Parcelable {

    /**
     * Convenience property for accessing [startDateTimeString] as a [Date]
     */
    val startDateTime: Date? = startDateTimeString?.toDate(ISO_DATETIME_FORMAT)

    /**
     * Convenience property for accessing [endDateTimeString] as a [Date]
     */
    val endDateTime: Date? = endDateTimeString?.toDate(ISO_DATETIME_FORMAT)

    /**
     * Convenience property for accessing [bookableEndDateTimeString] as a [Date]
     */
    val bookableEndDateTime: Date? = bookableEndDateTimeString?.toDate(ISO_DATETIME_FORMAT)

    /**
     * Convenience property for accessing [startDateTimeString] as a [LocalDateTime]
     */
    val localStartDateTime: LocalDateTime? = startDateTimeString?.toLocalDateTime(DateTimeFormatter.ISO_DATE_TIME)

    /**
     * Convenience property for accessing [endDateTimeString] as a [LocalDateTime]
     */
    val localEndDateTime: LocalDateTime? = endDateTimeString?.toLocalDateTime(DateTimeFormatter.ISO_DATE_TIME)

    /**
     * Convenience property for accessing [bookableEndDateTimeString] as a [LocalDateTime]
     */
    val localBookableEndDateTime: LocalDateTime? = bookableEndDateTimeString?.toLocalDateTime(DateTimeFormatter.ISO_DATE_TIME)

    /**
     * build passes the values by position in constructor order, so a new field must be added to
     * both the constructor and this call.
     */
    class Builder(
            var id: Int? = null,
            var staff: Staff? = null,
            var sessionType: SessionType? = null,
            var startDateTimeString: String? = null,
            var endDateTimeString: String? = null,
            var bookableEndDateTimeString: String? = null,
            var location: Location? = null) {

        fun build(): ScheduleItem {
            return ScheduleItem(id, staff, sessionType, startDateTimeString, endDateTimeString, bookableEndDateTimeString, location)
        }
    }

    /**
     * The item itself stays unchanged; the built result's time properties come from whatever
     * strings the builder holds at build time.
     */
    fun getBuilder(): ScheduleItem.Builder {
        return ScheduleItem.Builder(id, staff, sessionType, startDateTimeString, endDateTimeString, bookableEndDateTimeString, location)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag comes before the id so that null can be told apart: id 5 writes 1 then
        // 5, while a null id writes only 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id as Int)
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable records each value's class, so reading these back needs the class loader
        // that createFromParcel passes.
        parcel.writeParcelable(staff, flags)
        parcel.writeParcelable(sessionType, flags)
        // Only the raw strings are written; the parsed times are rebuilt from them on read.
        parcel.writeString(startDateTimeString)
        parcel.writeString(endDateTimeString)
        parcel.writeString(bookableEndDateTimeString)
        // Location uses the same 1/0 flag, then writes its fields directly with no class name, so
        // the reader must call Location.CREATOR itself.
        if (location != null) {
            parcel.writeInt(1)
            (location as Location).writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleItem> = object : Parcelable.Creator<ScheduleItem> {
            override fun createFromParcel(source: Parcel): ScheduleItem? {
                // Kotlin evaluates arguments left to right, so these reads follow the write order:
                // flag and id, staff, session type, three strings, then the location flag and
                // body.
                return ScheduleItem(
                        if (source.readInt() != 0) source.readInt() else null, source.readParcelable(ScheduleItem::class.java.getClassLoader()),
                        source.readParcelable(ScheduleItem::class.java.getClassLoader()),
                        source.readString(),
                        source.readString(), source.readString(),
                        if (source.readInt() != 0) Location.CREATOR.createFromParcel(source) else null
                )
            }

            override fun newArray(size: Int): Array<ScheduleItem?>? {
                return arrayOfNulls<ScheduleItem>(size)
            }
        }
    }

}
