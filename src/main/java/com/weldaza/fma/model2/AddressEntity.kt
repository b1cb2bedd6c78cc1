/*
 * Holds a postal address as five non-null strings and makes it Parcelable by hand, writing the
 * fields in a fixed order and reading them back through the secondary constructor.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable

data class AddressEntity(
    val country: String,
    val address: String,
    val stateProvince: String,
    val city: String,
    val postalCode: String
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side silently swaps
     * fields. The !! throws NullPointerException if a null string is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(address)
        parcel.writeString(stateProvince)
        parcel.writeString(city)
        parcel.writeString(postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressEntity> {
        override fun createFromParcel(parcel: Parcel): AddressEntity {
            return AddressEntity(parcel)
        }

        override fun newArray(size: Int): Array<AddressEntity?> {
            return arrayOfNulls(size)
        }
    }
}
