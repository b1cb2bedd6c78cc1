/*
 * Holds one site location's optional details, namely ids, facility size, room count, whether
 * classes are offered, postal address, phone, coordinates and text, as a mutable data class. It
 * can travel through Java serialization or as an Android Parcel. For parcels, writeToParcel and
 * CREATOR.createFromParcel form a pair. The reader consumes values in exactly the sequence the
 * writer emits them, with the same presence-flag scheme. Adding, removing or reordering a field
 * means changing both methods together, or every later field is read from the wrong position.
 */
package com.weldaza.fma.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Location(
    var id: Int? = null,
    var siteId: Int? = null,
    var businessDescription: String? = null,
    var facilitySquareFeet: Int? = null,
    var treatmentRooms: Int? = null,
    var hasClasses: Boolean? = null,
    var name: String? = null,
    var address: String? = null,
    var address2: String? = null,
    var phone: String? = null,
    var city: String? = null,
    var stateProvCode: String? = null,
    var postalCode: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var description: String? = null
) : Serializable, Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    // Nullable primitives are written as a presence flag (1/0) followed by the value when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        siteId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        // Strings need no presence flag because writeString records a null itself and readString
        // returns it as null.
        dest.writeString(businessDescription)

        facilitySquareFeet?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        treatmentRooms?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        // A present Boolean takes two ints, the flag and then 1 or 0. For example, false writes
        // 1,0, true writes 1,1 and null writes only 0.
        hasClasses?.let {
            dest.writeInt(1)
            val v = if (it) 1 else 0
            dest.writeInt(v)
        } ?: dest.writeInt(0)

        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(address2)
        dest.writeString(phone)
        dest.writeString(city)
        dest.writeString(stateProvCode)
        dest.writeString(postalCode)

        // Coordinates pair an int flag with a double, so the reader must read an int and then a
        // double, never two ints.
        latitude?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        longitude?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            // The nested readInt runs only when the flag just read is nonzero, so a null field
            // consumes one int and a present one two. For example, id 7 written as 1,7 reads back
            // as 7, while a written 0 yields null.
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val siteId = if (parcel.readInt() != 0) parcel.readInt() else null
            val businessDescription = parcel.readString()
            val facilitySquareFeet = if (parcel.readInt() != 0) parcel.readInt() else null
            val treatmentRooms = if (parcel.readInt() != 0) parcel.readInt() else null
            // The flag comes first and the stored value second. A parcel holding 1,0 gives false,
            // and one holding only 0 gives null.
            val hasClasses = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
            val name = parcel.readString()
            val address = parcel.readString()
            val address2 = parcel.readString()
            val phone = parcel.readString()
            val city = parcel.readString()
            val stateProvCode = parcel.readString()
            val postalCode = parcel.readString()
            val latitude = if (parcel.readInt() != 0) parcel.readDouble() else null
            val longitude = if (parcel.readInt() != 0) parcel.readDouble() else null
            val description = parcel.readString()

            return Location(
                id = id,
                siteId = siteId,
                businessDescription = businessDescription,
                facilitySquareFeet = facilitySquareFeet,
                treatmentRooms = treatmentRooms,
                hasClasses = hasClasses,
                name = name,
                address = address,
                address2 = address2,
                phone = phone,
                city = city,
                stateProvCode = stateProvCode,
                postalCode = postalCode,
                latitude = latitude,
                longitude = longitude,
                description = description
            )
        }

        /**
         * The array holds nulls until the framework fills it.
         */
        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
