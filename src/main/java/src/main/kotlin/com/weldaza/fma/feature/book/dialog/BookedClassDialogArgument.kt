/*
 * Carries a booked class's identifiers, start and end times in seconds, and location details as a
 * Parcelable, so it can be passed as a dialog argument. writeToParcel and the CREATOR's
 * createFromParcel must handle the same fields in the same order and with the same types, because
 * a Parcel is read back sequentially.
 */
package com.weldaza.fma.feature.book.dialog

import android.os.Parcel
import android.os.Parcelable

data class BookedClassDialogArgument(
    val classId: Long,
    val classTypeId: Long,
    val classDescriptionId: Long,
    val className: String,
    val startDateTimeInSeconds: Long,
    val endDateTimeInSeconds: Long,
    val locationSiteId: String,
    val locationSiteLocationId: Int,
    val locationMasterLocationId: Long,
    val locationTimeZoneId: String,
    val locationName: String,
    val locationAddress: String,
    val locationCountry: String,
    val locationCity: String,
    val locationStateProvince: String,
    val locationZipCode: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = BookedClassDialogArgumentCreator()
    }

    override fun describeContents(): Int {
        // Zero means no special objects, such as file descriptors, are written.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes defines the parcel layout, so adding or reordering a field
        // needs the same change in createFromParcel.
        parcel.writeLong(classId)
        parcel.writeLong(classTypeId)
        parcel.writeLong(classDescriptionId)
        parcel.writeString(className)
        parcel.writeLong(startDateTimeInSeconds)
        parcel.writeLong(endDateTimeInSeconds)
        parcel.writeString(locationSiteId)
        parcel.writeInt(locationSiteLocationId)
        parcel.writeLong(locationMasterLocationId)
        parcel.writeString(locationTimeZoneId)
        parcel.writeString(locationName)
        parcel.writeString(locationAddress)
        parcel.writeString(locationCountry)
        parcel.writeString(locationCity)
        parcel.writeString(locationStateProvince)
        parcel.writeString(locationZipCode)
    }

    class BookedClassDialogArgumentCreator : Parcelable.Creator<BookedClassDialogArgument> {
        override fun createFromParcel(parcel: Parcel): BookedClassDialogArgument {
            // Each readString() result is asserted non-null, so a parcel that is missing a string,
            // or was written out of order, throws instead of producing a partial object.
            return BookedClassDialogArgument(
                classId = parcel.readLong(),
                classTypeId = parcel.readLong(),
                classDescriptionId = parcel.readLong(),
                className = parcel.readString()!!,
                startDateTimeInSeconds = parcel.readLong(),
                endDateTimeInSeconds = parcel.readLong(),
                locationSiteId = parcel.readString()!!,
                locationSiteLocationId = parcel.readInt(),
                locationMasterLocationId = parcel.readLong(),
                locationTimeZoneId = parcel.readString()!!,
                locationName = parcel.readString()!!,
                locationAddress = parcel.readString()!!,
                locationCountry = parcel.readString()!!,
                locationCity = parcel.readString()!!,
                locationStateProvince = parcel.readString()!!,
                locationZipCode = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<BookedClassDialogArgument?> {
            // Returns an array of nulls of the requested size, which matches the nullable element
            // type.
            return arrayOfNulls(size)
        }
    }
}
