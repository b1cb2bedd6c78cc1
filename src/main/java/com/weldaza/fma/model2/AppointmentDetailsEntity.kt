/*
 * Carries an appointment type id, a visit data id and notes across Parcel boundaries, using a
 * hand-written Parcelable whose read and write sides must stay in step.
 */
package com.weldaza.fma.model2

import android.os.Parcel
import android.os.Parcelable

data class AppointmentDetailsEntity(
    val appointmentTypeId: Int,
    val visitDataId: Long,
    val notes: String
) : Parcelable {
    /**
     * The order must match writeToParcel (int, long, then string), or wrong bytes are read instead
     * of failing. A null notes string makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appointmentTypeId)
        parcel.writeLong(visitDataId)
        parcel.writeString(notes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentDetailsEntity> {
        override fun createFromParcel(parcel: Parcel): AppointmentDetailsEntity {
            return AppointmentDetailsEntity(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentDetailsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
