/*
 * Holds one staff member's id, names, image URL, bio and assistant flag, with value equality over
 * all six fields. It also implements Parcelable so it can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the companion's StaffCreator must agree on the field order.
 * StaffRole reuses this layout when it parcels its wrapped staff.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable

class StaffEntity(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val imageUrl: String,
    val bio: String,
    val isAssistant: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is StaffEntity) {
            this.id == other.id &&
                    this.firstName == other.firstName &&
                    this.lastName == other.lastName &&
                    this.imageUrl == other.imageUrl &&
                    this.bio == other.bio &&
                    this.isAssistant == other.isAssistant
        } else {
            false
        }
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying by 31 at each step.
     * isAssistant adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + bio.hashCode()
        result = 31 * result + (if (isAssistant) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "StaffEntity(id=$id, firstName=$firstName, lastName=$lastName, imageUrl=$imageUrl, " +
                "bio=$bio, isAssistant=$isAssistant)"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes a long, then four strings, then an int. createFromParcel reads back in exactly this
     * order, so reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(imageUrl)
        dest.writeString(bio)
        dest.writeInt(if (isAssistant == true) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StaffEntity> = StaffCreator()

        class StaffCreator : Parcelable.Creator<StaffEntity> {
            // Each string was written from a non-null property, so the non-null assertions hold
            // for parcels produced by writeToParcel. For the flag, a written 1 reads back as true
            // and 0 as false.
            override fun createFromParcel(source: Parcel): StaffEntity =
                StaffEntity(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0
                )

            override fun newArray(size: Int): Array<StaffEntity?> = arrayOfNulls(size)
        }
    }
}

typealias Staff2 = StaffEntity
