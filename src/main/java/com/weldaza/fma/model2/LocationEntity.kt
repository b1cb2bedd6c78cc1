/*
 * Holds one site location with its address, phone number and time zone, and lets Android pass it
 * between components as a Parcel. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order and with the same
 * types.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable
import java.time.ZoneId

data class LocationEntity(
    val siteId: Int,
    val siteLocationId: Int,
    val masterLocationId: Long,
    val siteName: String,
    val address: AddressEntity,
    val locationName: String,
    val phoneNumber: String,
    val timeZoneId: ZoneId
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationEntity> = object : Parcelable.Creator<LocationEntity> {
            // Reads the fields in writeToParcel's order; a null string fails the !! check with a
            // NullPointerException.
            override fun createFromParcel(source: Parcel) = LocationEntity(
                source.readInt(),
                source.readInt(),
                source.readLong(),
                source.readString()!!,
                AddressEntity.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as ZoneId
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationEntity>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(siteId)
        dest.writeInt(siteLocationId)
        dest.writeLong(masterLocationId)
        dest.writeString(siteName)
        address.writeToParcel(dest, 0)
        dest.writeString(locationName)
        dest.writeString(phoneNumber)
        dest.writeSerializable(timeZoneId)
    }

}
